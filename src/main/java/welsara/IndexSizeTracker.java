package welsara;

abstract class IndexSizeTracker {
   private static final String KEY = "";
   protected long libraryCount = 0L;
   protected long chunkCount = 0L;
   protected long modsEntryChunk = 0L;
   protected long modsAttrBytes = 0L;
   private final DecompressionException error;

   IndexSizeTracker(DecompressionException error) {
      this.error = error;
   }

   private long unpaddedIndexSize() {
      return 1 + VarInt.encodedSize(this.libraryCount) + this.modsAttrBytes + 4L;
   }

   // rounded up to a multiple of 4
   public long paddedSize() {
      return this.unpaddedIndexSize() + 3L & ~3L;
   }

   public long totalSize() {
      return 12L + this.chunkCount + this.paddedSize() + 12L;
   }

   final int paddingBytes() {
      return (int)(4L - this.unpaddedIndexSize() & 3L);
   }

   void addEntry(long compressedSize, long uncompressedSize) throws DecompressionException {
      var id = IndexKeyHolder.getKey();
      this.chunkCount += compressedSize + 3L & -4L;
      this.modsEntryChunk += uncompressedSize;
      this.modsAttrBytes += VarInt.encodedSize(compressedSize) + VarInt.encodedSize(uncompressedSize);
      this.libraryCount++;
      // reject a missing key, overflowed sizes and padded sizes above 16 GiB
      if (id == null
         || this.chunkCount < 0L
         || this.modsEntryChunk < 0L
         || this.paddedSize() > 17179869184L
         || this.totalSize() < 0L) {
         throw this.error;
      }

      if (DecompressionException.getMode() == 0) {
         IndexKeyHolder.setKey(KEY);
      }
   }
}
