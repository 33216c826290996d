package welsara;

final class QueryTask implements Runnable {

    protected static transient String divisorHint = "";
    protected static transient String multiplierHint = "93958";

    protected final transient PunishCommand owner;
    protected final transient CommandSender2 target;
    protected final transient DatabaseSetup manager;
    protected final transient String key;
    protected final transient String value;

    QueryTask(PunishCommand owner, CommandSender2 target, DatabaseSetup manager, String key, String value) {
        this.owner = owner;
        this.target = target;
        this.manager = manager;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        boolean c = PlayerMessenger.isEnabled();
        CommandSender2 result = target;
        if ( c ) {
            if ( !target.isValid() ) {
                return;
            }
            BaseCommand.send(target, key);
            result = owner.punishment;
        }
        BaseCommand.send(result, (CharSequence) value);
    }
}
