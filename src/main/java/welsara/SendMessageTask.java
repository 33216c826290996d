/*
 * Task that, when accepted with a StorageSession, formats lookupKey with its index and passes the
 * text through Placeholders.translate. It then sends the result to its Sender via BaseCommand.send
 * and returns Unit.instance.
 */
package welsara;

final class SendMessageTask extends Lambda implements Task {

    protected final transient Sender target;
    protected final transient int index;
    private static final transient String lookupKey = "".intern();

    @Override
    public final Object accept(Object value) {
        // The argument must be a StorageSession; any other type fails this cast with
        // ClassCastException.
        this.sendTo((StorageSession)value);
        return Unit.instance;
    }

    public final void sendTo(StorageSession session) {
        CharSequence message = Placeholders.translate(String.format(lookupKey, Integer.valueOf(this.index)));
        BaseCommand.send(this.target, message);
    }

    SendMessageTask(Sender target, int index) {
        super(1);
        this.target = target;
        this.index = index;
    }
}
