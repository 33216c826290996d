package welsara;

import net.md_5.bungee.api.ChatColor;

// The plug-in's messages. Their texts are hidden strings.
enum Messages implements CharSequence {
   ALERT_NOTICE,
   BANNED_PREFIX,
   BLANK,
   CHAT_BLOCKED,
   COLLECTOR_UNAVAILABLE,
   EXPIRED,
   FLAGGED_NOTICE,
   FOOTER,
   HEADER,
   MESSAGE,
   MUTED_PREFIX,
   NAME_PREFIX,
   NEGATIVE,
   NONE,
   NOTICE_NO_REASON,
   NOTICE_WITH_REASON,
   NOT_CONNECTED,
   NOT_FOUND,
   ONLINE_PREFIX,
   PERMANENT,
   PERMANENT_NOTICE,
   POSITIVE,
   QUERY_COMPLETE,
   QUERY_FAILED,
   RESULT_MESSAGE,
   SEPARATOR,
   TEMPORARY_NOTICE,
   TOGGLED_OFF,
   TOGGLED_ON,
   UNFLAGGED_NOTICE,
   busyMessage,
   exemptMessage,
   failureDetail,
   failureMessage,
   genericError,
   lookupMessage,
   message,
   mutedJoinNotice,
   noTargetsMessage,
   punishedFormat,
   silentPrefix,
   successMessage,
   template,
   usageMessage,
   withReason,
   withoutReason;

   private final transient String text = "";
   private static transient String label;

   public static final String translate(String text) {
      // '&' marks colour codes: &c becomes the section-sign form the chat client reads.
      return ChatColor.translateAlternateColorCodes('&', text);
   }

   public static final String getLabel() {
      return label;
   }

   public final String with(String key, Object value) {
      return Placeholders.replace(this.text, key, value);
   }

   public final String replace(CharSequence key, CharSequence value) {
      return Placeholders.replace(this.text, key, value);
   }

   public final String format(Object... args) {
      // text is a Formatter pattern; a specifier with no matching argument throws
      // MissingFormatArgumentException.
      return String.format(this.text, args);
   }

   /**
    * The CharSequence methods read text, so a message can be passed wherever a CharSequence is
    * taken.
    */
   @Override
   public final int length() {
      return this.text.length();
   }

   @Override
   public final char charAt(int index) {
      return this.text.charAt(index);
   }

   @Override
   public final CharSequence subSequence(int start, int end) {
      return this.text.subSequence(start, end);
   }

   @Override
   public final String toString() {
      return this.text;
   }
}
