package welsara;

final class CollectionAdder extends AbstractMatcher implements Task {
   protected final transient PollingTask task;

   @Override
   public final Object accept(Object it) {
      this.process((Collector)it);
      return Unit.instance;
   }

   public final void process(Collector collector) {
      PollingTask.setPeriod(this.task, collector.countRows(PollingTask.getListeners(this.task), PollingTask.getPeriod(this.task)));
   }

   CollectionAdder(PollingTask task) {
      super(1);
      this.task = task;
   }
}
