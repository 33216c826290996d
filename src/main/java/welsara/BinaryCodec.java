package welsara;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

final class BinaryCodec extends VarInt {
   public static final boolean sameFlag(StreamFlags first, StreamFlags second) {
      int[] flowKey = VarInt.getFlowKey();
      int result = first.checkType;
      if (flowKey != null) {
         result = result == second.checkType ? 1 : 0;
      }

      return (result & 1) != 0;
   }

   // Bytes 10 and 11 hold the pair marker, bytes 0..3 the CRC of bytes 4..9.
   public static final StreamFlags decodeFooter(byte... bs) {
      int[] flowKey = VarInt.getFlowKey();

      try {
         if (bs[10] != ByteConstants.FOOTER_MAGIC[0]) {
            throw new IOException();
         }

         int start;
         if (flowKey != null) {
            if (bs[11] != ByteConstants.FOOTER_MAGIC[1]) {
               throw new IOException();
            }

            if (!verifyChecksum(bs, 4, 6, 0)) {
               throw new IOException();
            }

            start = 8;
         } else {
            start = 4;
         }

         StreamFlags flags;
         try {
            flags = decodeStreamFlags(bs, start);
         } catch (UnsupportedOptionsException e) {
            FlowGuard.onThrow();
            throw new IOException();
         }

         flags.backwardSize = 0L;

         for (int index = 0; index < 4; index++) {
            flags.backwardSize |= (long) (bs[index + 4] & 0xff) << index * 8;
            if (flowKey == null) {
               return flags;
            }
         }

         flags.backwardSize = (flags.backwardSize + 1L) * 4L;
         return flags;
      } catch (Throwable thrown) {
         FlowGuard.onThrow();
         throw sneakyThrow(thrown);
      }
   }

   public static final StreamFlags decodeHeader(byte... bs) {
      int[] flowKey = VarInt.getFlowKey();

      try {
         byte[] header = ByteConstants.HEADER_MAGIC;
         boolean valid = true;
         int index = 0;

         while (index < header.length) {
            if (flowKey == null) {
               valid = bs[index] != 0;
               break;
            }

            if (bs[index] != header[index]) {
               throw new IOException();
            }

            index++;
         }

         if (flowKey != null) {
            valid = verifyChecksum(bs, header.length, 2, header.length + 2);
         }

         if (!valid) {
            throw new IOException();
         }

         try {
            return decodeStreamFlags(bs, header.length);
         } catch (UnsupportedOptionsException e) {
            FlowGuard.onThrow();
            throw new IOException();
         }
      } catch (Throwable thrown) {
         FlowGuard.onThrow();
         throw sneakyThrow(thrown);
      }
   }

   public static final long readVarLong(InputStream inputStream) {
      int[] flowKey = VarInt.getFlowKey();
      long value;

      try {
         int read = inputStream.read();
         int mask = -1;
         if (flowKey != null) {
            if (read == -1) {
               throw new IOException();
            }

            mask = 127;
         }

         value = read & mask;
         int index = 0;

         do {
            if ((read & 0x80) == 0) {
               break;
            }

            index++;
            int current;
            if (flowKey == null) {
               if (index == 9) {
                  throw new EOFException();
               }

               current = read;
            } else {
               // at most nine bytes make up one value
               if (index >= 9) {
                  throw new IOException();
               }

               read = inputStream.read();
               if (read == -1) {
                  throw new EOFException();
               }

               current = read;
            }

            if (current == 0) {
               throw new IOException();
            }

            value |= (long) (read & 0x7f) << index * 7;
         } while (flowKey != null);
      } catch (Throwable thrown) {
         FlowGuard.onThrow();
         throw sneakyThrow(thrown);
      }

      long result = value;
      if (FlowCounter.pending() != 0) {
         VarInt.setFlowKey(new int[4]);
      }

      return result;
   }

   public static final boolean verifyChecksum(byte[] bs, int offset, int length, int checksumOffset) {
      CRC32 crc = new CRC32();
      crc.update(bs, offset, length);
      int[] flowKey = VarInt.getFlowKey();
      long value = crc.getValue();

      try {
         // the CRC is stored little-endian in four bytes
         for (int index = 0; index < 4; index++) {
            byte expected = (byte) (value >>> index * 8);
            if (flowKey == null) {
               return (expected & 1) != 0;
            }

            if (expected != bs[checksumOffset + index]) {
               return false;
            }
         }
      } catch (RuntimeException e) {
         FlowGuard.onThrow();
         throw e;
      }

      return true;
   }

   private static final StreamFlags decodeStreamFlags(byte[] bs, int offset) {
      int[] flowKey = VarInt.getFlowKey();
      int value;

      try {
         value = bs[offset];
         if (flowKey != null) {
            if (value != 0) {
               throw new UnsupportedOptionsException();
            }

            value = bs[offset + 1] & 0xff;
         }

         if (value >= 16) {
            throw new UnsupportedOptionsException();
         }
      } catch (RuntimeException e) {
         FlowGuard.onThrow();
         throw e;
      }

      StreamFlags flags = new StreamFlags();
      flags.checkType = bs[offset + 1];
      return flags;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
