package welsara;

import java.io.File;
import java.io.FilenameFilter;

final class ExtensionFilter implements FilenameFilter {
   private static final transient String PATTERN = decode("");
   protected static final transient ExtensionFilter INSTANCE = new ExtensionFilter();

   @Override
   public final boolean accept(File dir, String name) {
      return TextParsing.endsWith(name, PATTERN, false, 2, null);
   }

   // each character is XOR-ed with 33 and a key picked by its position
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 114;
               break;
            case 1:
               key = 95;
               break;
            case 2:
               key = 103;
               break;
            case 3:
               key = 87;
               break;
            case 4:
               key = 28;
               break;
            case 5:
               key = 59;
               break;
            default:
               key = 99;
               break;
         }
         chars[i] = (char) (chars[i] ^ (33 ^ key));
      }
      return new String(chars).intern();
   }
}
