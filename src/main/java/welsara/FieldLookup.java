package welsara;

final class FieldLookup extends AbstractMatcher implements Task {
   protected final transient StringHolder key;
   protected final transient StringHolder value;

   @Override
   public final Object accept(Object it) {
      this.process((Collector)it);
      return Unit.instance;
   }

   public final void process(Collector c) {
      boolean enabled = PlayerMessenger.isEnabled();
      Resolution resolution = c.getTableInfo((String)this.key.value);
      if (enabled && resolution == null) {
         throw new DefaultException();
      }

      String label = resolution.getName();
      String prefix = enabled ? "#" : label;
      if (StringUtils.startsWith(label, prefix, false, 2, (Object)null)) {
         throw new DefaultException();
      } else {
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
