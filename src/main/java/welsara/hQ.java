package welsara;

import java.util.Arrays;

abstract class hQ {
   public hQ() {
   }

   /**
    * Every slot gets the same value; an empty array is left unchanged.
    */
   public static final void fillProbabilities(short... probs) {
      Arrays.fill(probs, (short)1024);
   }

   /**
    * A non-null tag switches hU to its alternative paths in readChunk, normalize and isFinished.
    */
   public static final void setTag(String tag) {
      hQ.tag = tag;
   }

   public static final String getTag() {
      return tag;
   }

   private static transient String tag;
   protected static transient String encodedKey = "41503";

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(!hQ.class.getName().endsWith("ebans.hQ")) {
         ;
      }

      if (getTag() != null) {
         setTag("Mr61s");
      }

      Object unused = null;

      while(hQ.class.getName().length() + 518 != 529 && (hQ.class.getModifiers() & 4096) != 0 && (hQ.class.getModifiers() & 1) == 0) {
         ;
      }

   }
}
