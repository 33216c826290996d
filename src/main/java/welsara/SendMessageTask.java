package welsara;

final class SendMessageTask extends AbstractMatcher implements Task {

    protected final transient CommandSender2 target;
    protected final transient int index;
    private static final transient String lookupKey = "".intern();

    @Override
    public final Object accept(Object var1) {
        this.sendTo((Collector)var1);
        return Unit.instance;
    }

    public final void sendTo(Collector caller) {
        CommandSender2 target = this.target;
        CharSequence message = AccessToken.translate((CharSequence)String.format(lookupKey, Integer.valueOf(this.index)));
        BaseCommand.send(target, message);
    }

    SendMessageTask(CommandSender2 target, int index) {
        super(1);
        this.target = target;
        this.index = index;
    }
}
