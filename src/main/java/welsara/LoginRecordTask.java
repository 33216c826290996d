package welsara;

final class LoginRecordTask extends Lambda implements Task {

    protected final transient LoginTask login;
    protected static transient String spare = "";
    protected static transient String spareAlt = "";

    @Override
    public final Object accept(Object value) {
        // Anything other than a StorageSession throws ClassCastException.
        this.recordLogin((StorageSession)value);
        return Unit.instance;
    }

    public final void recordLogin(StorageSession session) {
        // Uses the name, uuid and address captured when LoginTask was built.
        session.deleteRows(this.login.name, this.login.uuid, this.login.address);
    }

    LoginRecordTask(LoginTask login) {
        super(1);
        this.login = login;
    }
}
