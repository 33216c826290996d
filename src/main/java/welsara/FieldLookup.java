/*
 * A one-argument lambda run against a StorageSession. It looks up the table entry named by key and
 * writes the results back through two shared StringHolder objects. On success, value receives the
 * entry's name and key is replaced by its uuid. A DefaultException aborts the lookup when the
 * entry is missing while PlayerMessenger is enabled, or when the name check below matches.
 */
package welsara;

final class FieldLookup extends Lambda implements Task {
   protected final transient StringHolder key;
   protected final transient StringHolder value;

   @Override
   public final Object accept(Object session) {
      this.process((StorageSession)session);
      return Unit.instance;
   }

   public final void process(StorageSession session) {
      boolean enabled = PlayerMessenger.isEnabled();
      Resolution resolution = session.getTableInfo(this.key.value);
      if (enabled && resolution == null) {
         throw new DefaultException();
      }

      String label = resolution.getName();
      // When PlayerMessenger is enabled the name is tested against "#"; otherwise it is tested
      // against itself.
      String prefix = enabled ? "#" : label;
      if (StringUtils.startsWith(label, prefix, false, 2, null)) {
         throw new DefaultException();
      } else {
         // Key is written last because it holds the lookup input until this point.
         this.value.value = resolution.getName();
         this.key.value = resolution.getUuid();
      }
   }

   FieldLookup(StringHolder key, StringHolder value) {
      super(1);
      this.key = key;
      this.value = value;
   }
}
