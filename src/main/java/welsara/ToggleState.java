package welsara;

import java.io.Serializable;

public final class ToggleState implements Serializable {
   protected transient boolean enabled;

   @Override
   public final String toString() {
      return String.valueOf(this.enabled);
   }
}
