package welsara;

final class StatementTask implements Runnable {

    protected final transient CommandRegistry connection;
    protected final transient String[] queries;
    protected final transient CommandSender2 callback;
    protected final transient Database database;

    StatementTask(Database database, CommandRegistry connection, String[] queries, CommandSender2 callback) {
        this.database = database;
        this.connection = connection;
        this.queries = queries;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean c = PlayerMessenger.isDisabled();

        Collector execution = connection.openCollector();
        try {
            execution.deleteRows(queries[1], queries[2], queries[3]);
            BaseCommand.send(callback, Environment.message);
        } finally {
            if (c || execution != null) {
                execution.close();
            }
        }
    }
}
