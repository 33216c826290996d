package welsara;

final class PollRound extends Lambda implements Task {
   protected final transient PollingTask task;

   @Override
   public final Object accept(Object it) {
      this.process((StorageSession)it);
      return Unit.instance;
   }

   public final void process(StorageSession session) {
      // The new period is the row count the session returns for the current listeners and the old
      // period.
      PollingTask.setPeriod(this.task, session.countRows(PollingTask.getListeners(this.task), PollingTask.getPeriod(this.task)));
   }

   PollRound(PollingTask task) {
      super(1);
      this.task = task;
   }
}
