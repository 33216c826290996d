package welsara;

final class FieldLookup extends AbstractMatcher implements Task {
   protected final transient StringHolder key;
   protected final transient StringHolder value;

   @Override
   public final Object execute(Object it) {
      this.process((Collector)it);
      return UnitValue.INSTANCE;
   }

   public final void process(Collector c) {
      boolean enabled = PlayerMessenger.isEnabled();
      Resolution resolution = c.find((String)this.key.value);
      if (enabled && resolution == null) {
         throw new DefaultException();
      }

      String label = resolution.getLabel();
      String prefix = enabled ? "#" : label;
      if (StringHelper.startsWith$default(label, prefix, false, 2, (Object)null)) {
         throw new DefaultException();
      } else {
         this.value.value = resolution.getLabel();
         this.key.value = resolution.getId();
      }
   }

   FieldLookup(StringHolder key, StringHolder value) {
      super(1);
      this.key = key;
      this.value = value;
   }
}
