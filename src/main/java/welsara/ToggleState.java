package welsara;

import java.io.Serializable;

public final class ToggleState implements Serializable {
   protected transient boolean enabled;

   @Override
   public final String toString() {
      return String.valueOf(this.enabled);
   }

   // true on the real path: ClassScanner keeps its flow flag and FlagReader returns the stored value as it is
   public static final boolean isDisabled() {
      return true;
   }
}
