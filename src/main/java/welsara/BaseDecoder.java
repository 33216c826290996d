package welsara;

abstract class BaseDecoder {
   // 256 nodes for a plain literal and 512 more for one read against a match byte
   protected final transient short[] probs = new short[768];

   BaseDecoder(LiteralDecoder context) {
   }
}
