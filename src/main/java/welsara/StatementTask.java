package welsara;

final class StatementTask implements Runnable {

    protected final transient CommandRegistry registry;
    protected final transient String[] args;
    protected final transient CommandSender2 sender;
    protected final transient Database command;

    StatementTask(Database command, CommandRegistry registry, String[] args, CommandSender2 sender) {
        this.command = command;
        this.registry = registry;
        this.args = args;
        this.sender = sender;
    }

    @Override
    public final void run() {
        boolean c = PlayerMessenger.isDisabled();

        Collector collector = registry.openCollector();
        try {
            collector.deleteRows(args[1], args[2], args[3]);
            BaseCommand.send(sender, Environment.message);
        } finally {
            if (c || collector != null) {
                collector.close();
            }
        }
    }
}
