package welsara;

final class SendMessageTask extends AbstractMatcher implements Task {

    protected final transient CommandSender2 target;
    protected final transient int index;
    private static final transient String lookupKey = "".intern();

    @Override
    public final Object accept(Object value) {
        this.sendTo((Collector)value);
        return Unit.instance;
    }

    public final void sendTo(Collector collector) {
        CharSequence message = AccessToken.translate(String.format(lookupKey, Integer.valueOf(this.index)));
        BaseCommand.send(this.target, message);
    }

    SendMessageTask(CommandSender2 target, int index) {
        super(1);
        this.target = target;
        this.index = index;
    }
}
