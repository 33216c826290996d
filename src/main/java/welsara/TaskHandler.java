package welsara;

/**
 * PollingTask's companion: the separator of the fields of a sync message.
 */
final class TaskHandler {
   private TaskHandler() {
   }

   public TaskHandler(ConstructorMarker marker) {
      this();
   }

   public final char separator() {
      return PollingTask.getByteOrderMark();
   }
}
