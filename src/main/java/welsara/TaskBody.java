package welsara;

final class TaskBody extends AbstractMatcher implements Task {

    protected final transient ScheduledTask target;
    protected static transient String spare = "";
    protected static transient String spareAlt = "";

    @Override
    public final Object accept(Object value) {
        this.sendTo((Collector)value);
        return Unit.instance;
    }

    public final void sendTo(Collector collector) {
        collector.deleteRows(this.target.label, this.target.detail, this.target.extra);
    }

    TaskBody(ScheduledTask target) {
        super(1);
        this.target = target;
    }
}
