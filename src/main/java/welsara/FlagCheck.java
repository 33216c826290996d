/*
 * Reports whether a configuration value contains a fixed flag string, and get returns the answer
 * as a boolean. The static initializer builds the flag string once and interns it.
 */
package welsara;

final class FlagCheck extends Lambda implements Flag {
   private static final transient String flagName;

   static {
      // Decodes the obfuscated string constant.
      char[] chars = "".toCharArray();
      // Each character is XORed with 86 ^ key, where the key cycles through seven values chosen by
      // i % 7.
      int i = 0;
      do {
         int key;
         switch (i % 7) {
            case 0:
               key = 109;
               break;
            case 1:
               key = 86;
               break;
            case 2:
               key = 93;
               break;
            case 3:
               key = 98;
               break;
            case 4:
               key = 32;
               break;
            case 5:
               key = 73;
               break;
            default:
               key = 69;
               break;
         }
         chars[i] = (char) (chars[i] ^ (86 ^ key));
         i++;
      } while (i < chars.length);
      flagName = new String(chars).intern();
   }
   
   @Override
   public final Object get() {
      return isEnabled();
   }
   
   public final boolean isEnabled() {
      // Passes the search for flagName in config.value to StringUtils.contains, along with the
      // fixed extra arguments false, 2 and null.
      return StringUtils.contains(this.config.value, flagName, false, 2, null);
   }
   
   FlagCheck(Config config) {
      super(0);
      this.config = config;
   }
   
   protected final transient Config config;
}
