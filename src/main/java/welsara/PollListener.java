package welsara;

/**
 * Hears the cross-server sync messages PollingTask collects.
 */
interface PollListener {
   /**
    * KEEP is the only reply, and its result is always false.
    */
   PollListener.Reply DEFAULT = PollListener.Reply.KEEP;

   boolean handle(SyncServer server, Category type, String message);

   /**
    * A listener's answer; a listener removes itself from PollingTask when it is done.
    */
   enum Reply {
      KEEP;

      public final boolean result() {
         return false;
      }
   }
}
