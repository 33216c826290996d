package welsara;

/**
 * PollingTask's companion: the separator of the fields of a sync message.
 */
final class SyncSeparator {
   private SyncSeparator() {
   }

   public SyncSeparator(ConstructorMarker marker) {
      this();
   }

   public final char separator() {
      // Read from PollingTask on every call, so both sides use the same separator.
      return PollingTask.getByteOrderMark();
   }
}
