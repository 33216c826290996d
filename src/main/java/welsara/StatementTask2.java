package welsara;

final class StatementTask2 implements Runnable {
    protected final transient String key;
    protected final transient CommandRegistry registry;

    StatementTask2(CommandRegistry registry, final String key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void run() {
        final boolean bl = Collector.mode() != 0;
        final Collector collector = this.registry.openCollector();
        try {
            collector.appendSql(Category.STATEMENT, this.key);
        } finally {
            // with a non-zero mode the collector is closed without a null check
            if (bl || collector != null) {
                collector.close();
            }
        }
    }
}
