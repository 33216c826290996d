package welsara;

final class StatementTask implements Runnable {

    protected final transient Storage registry;
    protected final transient String[] args;
    protected final transient Sender sender;
    protected final transient Database command;

    StatementTask(Database command, Storage registry, String[] args, Sender sender) {
        this.command = command;
        this.registry = registry;
        this.args = args;
        this.sender = sender;
    }

    @Override
    public final void run() {
        boolean c = PlayerMessenger.isDisabled();

        StorageSession collector = registry.openCollector();
        try {
            collector.deleteRows(args[1], args[2], args[3]);
            BaseCommand.send(sender, Messages.message);
        } finally {
            if (c || collector != null) {
                collector.close();
            }
        }
    }
}
