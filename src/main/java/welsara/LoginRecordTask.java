package welsara;

final class LoginRecordTask extends Lambda implements Task {

    protected final transient LoginTask target;
    protected static transient String spare = "";
    protected static transient String spareAlt = "";

    @Override
    public final Object accept(Object value) {
        this.sendTo((StorageSession)value);
        return Unit.instance;
    }

    public final void sendTo(StorageSession session) {
        session.deleteRows(this.target.label, this.target.detail, this.target.extra);
    }

    LoginRecordTask(LoginTask target) {
        super(1);
        this.target = target;
    }
}
