package welsara;

// Fills the placeholders of a message. The placeholder keys are hidden strings.
final class Placeholders {
   private static final transient String NAME = "";
   private static final transient String DISPLAY_NAME = "";
   private static final transient String UUID = "";
   private static final transient String IP = "";
   private static final transient String REASON = "";
   private static final transient String EXECUTOR = "";
   private static transient int[] flag;

   private Placeholders() {
   }

   // An empty key replaces nothing.
   public static final String replace(CharSequence text, CharSequence key, Object value) {
      String result = text.toString();
      // String.valueOf turns a null value into the text "null", but a null text or key throws.
      return key.length() == 0 ? result : result.replace(key, String.valueOf(value));
   }

   public static final String withPlayer(CharSequence text, String name, String displayName, String uuid, String ip) {
      // Name is replaced before display name, so if one key is part of another, this order decides
      // which value lands.
      return replace(replace(replace(replace(text, NAME, name), DISPLAY_NAME, displayName), UUID, uuid), IP, ip);
   }

   public static final String applyTarget(CharSequence text, Sender target) {
      return withPlayer(text, target.getName(), target.getDisplayName(), target.getUuid(), target.getIp());
   }

   public static final String withPunishment(CharSequence text, Punishment mute) {
      return replace(replace(text, REASON, mute.getReason()), EXECUTOR, mute.getExecutorName());
   }

   public static final String format(CharSequence text, Resolution resolution) {
      // A Resolution gives no display name, so its name fills both the name and the display name
      // placeholders.
      return withPlayer(text, resolution.getName(), resolution.getName(), resolution.getUuid(), resolution.getIp());
   }

   public static final String apply(String name, String displayName, String uuid, String ip, CharSequence text, StorageSession session) {
      // Player placeholders are filled first, and the store's placeholders are filled after them.
      return apply(withPlayer(text, name, displayName, uuid, ip), session);
   }

   public static final String apply(Sender sender, CharSequence text, StorageSession session) {
      return apply(applyTarget(text, sender), session);
   }

   // The placeholders left for the open store are hidden strings as well: none is known, so the text stays.
   public static final String apply(CharSequence text, StorageSession session) {
      return text.toString();
   }

   public static final String translate(CharSequence text) {
      return Messages.translate(text.toString());
   }

   public static final int[] getFlag() {
      return flag;
   }
}
