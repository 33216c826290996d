package welsara;

abstract class IndexSizeTracker {
   private static final String KEY = "";
   protected long recordCount = 0L;
   protected long blocksSize = 0L;
   protected long uncompressedSum = 0L;
   protected long recordListSize = 0L;
   private final DecompressionException error;

   IndexSizeTracker(DecompressionException error) {
      this.error = error;
   }

   /**
    * One leading byte, the record count as a varint, each record's two varints, and 4 trailing
    * bytes.
    */
   private long unpaddedIndexSize() {
      return 1 + VarInt.encodedSize(this.recordCount) + this.recordListSize + 4L;
   }

   // rounded up to a multiple of 4
   public long paddedSize() {
      // & binds looser than +, so this is (n + 3) & ~3: 13 gives 16, 16 stays 16.
      return this.unpaddedIndexSize() + 3L & ~3L;
   }

   public long totalSize() {
      // Two fixed 12-byte parts around the blocks and the padded index.
      return 12L + this.blocksSize + this.paddedSize() + 12L;
   }

   final int paddingBytes() {
      // Bytes up to the next multiple of 4: an unpadded 13 needs 3, 16 needs 0.
      return (int)(4L - this.unpaddedIndexSize() & 3L);
   }

   void addEntry(long compressedSize, long uncompressedSize) throws DecompressionException {
      var id = IndexKeyHolder.getKey();
      // Each block counts at its size rounded up to 4, so 9 adds 12.
      this.blocksSize += compressedSize + 3L & -4L;
      this.uncompressedSum += uncompressedSize;
      this.recordListSize += VarInt.encodedSize(compressedSize) + VarInt.encodedSize(uncompressedSize);
      this.recordCount++;
      // reject a missing key, overflowed sizes and padded sizes above 16 GiB
      if (id == null
         || this.blocksSize < 0L
         || this.uncompressedSum < 0L
         || this.paddedSize() > 17179869184L
         || this.totalSize() < 0L) {
         throw this.error;
      }

      if (DecompressionException.getMode() == 0) {
         IndexKeyHolder.setKey(KEY);
      }
   }
}
