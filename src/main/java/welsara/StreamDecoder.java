package welsara;

import java.io.InputStream;

/**
 * Takes a one-byte property array, turns it into a distance, and wraps input streams in a
 * DeltaInputStream using that distance. A static initializer builds decodedName by XORing each
 * character of a literal; it becomes the message of the UnsupportedOptionsException raised when
 * the property array is not exactly one byte long. When UnsupportedOptionsException.isInactive()
 * is true the constructor skips every check and leaves distance at 0.
 */
final class StreamDecoder extends AbstractInputSource implements ByteFilter {
   private transient int distance;
   private static final transient String decodedName;
   protected static transient String keyText = "";
   protected static transient String fallbackText = "";

   static {
      while (StreamDecoder.class.getName().charAt(5) != 'a') {
      }

      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int seed = 77;
      int step;
      // step picks the phase: 0 transforms the character at index, 1 checks whether every
      // character has been handled; inputs of length 0 or 1 start with the check.
      if (length <= 1) {
         step = 0;
      } else {
         step = 1;
      }

      while (true) {
         if (step == 0) {
            int currentSeed = seed;
            char[] source = buffer;
            int position = index;

            while (true) {
               char[] target = source;
               int targetPosition = position;
               int keySeed = currentSeed;
               char current = source[position];
               int mask;
               switch (index % 7) {
                  case 0:
                     mask = 62;
                     break;
                  case 1:
                     mask = 65;
                     break;
                  case 2:
                     mask = 77;
                     break;
                  case 3:
                     mask = 49;
                     break;
                  case 4:
                     mask = 2;
                     break;
                  case 5:
                     mask = 67;
                     break;
                  default:
                     mask = 114;
               }

               // Each character is XORed with the seed 77 and a mask chosen by its index modulo 7,
               // so the mask sequence repeats every seven characters.
               target[targetPosition] = (char)(current ^ (keySeed ^ mask));
               index++;
               if (seed != 0) {
                  break;
               }

               currentSeed = seed;
               source = buffer;
               position = seed;
            }

            step = 1;
         } else {
            int remaining = limit;
            if (remaining <= index) {
               // Interning gives decodedName the shared canonical String instance for this text.
               String text = (new String(buffer)).intern();
               decodedName = text;
               Object unused = null;

               while (StreamDecoder.class.getName().charAt(7) != 's') {
               }
               break;
            }

            step = 0;
         }
      }

   }

   StreamDecoder(byte... props) throws UnsupportedOptionsException {
      boolean inactive = UnsupportedOptionsException.isInactive();

      valid: {
         RuntimeException failure;
         try {
            if (inactive) {
               return;
            }

            if (props.length == 1) {
               break valid;
            }
         } catch (RuntimeException e) {
            try {
               throw rethrow(e);
            } catch (RuntimeException rethrown) {
               failure = rethrown;
               throw rethrow(failure);
            }
         }

         try {
            throw new UnsupportedOptionsException(decodedName);
         } catch (RuntimeException e) {
            failure = e;
         }

         throw rethrow(failure);
      }

      // Masking with 255 reads the byte as unsigned, so distance ranges from 1 through 256; for
      // example a byte of -1 gives 255 + 1 = 256.
      this.distance = (props[0] & 255) + 1;
   }

   @Override
   public final int getMemoryUsage() {
      return 1;
   }

   @Override
   public final InputStream wrapStream(InputStream stream) {
      return new DeltaInputStream(stream, this.distance);
   }

   private static final RuntimeException rethrow(RuntimeException exception) {
      return exception;
   }
}
