package welsara;

final class QueryTask implements Runnable {

    protected static transient String divisorHint = "";
    protected static transient String multiplierHint = "93958";

    protected final transient PunishCommand owner;
    protected final transient Target target;
    protected final transient DatabaseSetup manager;
    protected final transient String key;
    protected final transient String value;

    QueryTask(PunishCommand owner, Target target, DatabaseSetup manager, String key, String value) {
        this.owner = owner;
        this.target = target;
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        boolean c = PlayerMessenger.isEnabled();
        Target result = target;
        if ( c ) {
            if ( !target.isValid() ) {
                return;
            }
            manager.apply(target, key);
            result = owner.punishment;
        }
        Platform.messenger.send(result, (CharSequence) value);
    }
}
