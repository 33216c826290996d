package welsara;

final class StatementTask2 implements Runnable {
    protected final transient String key;
    protected final transient Database2 context;

    StatementTask2(Database2 d, final String k) {
        this.context = d;
        this.key = k;
    }

    @Override
    public final void run() {
        final boolean bl = Collector.mode() != 0;
        final Collector collector = this.context.owner.storage.openCollector();
        try {
            collector.add(Category.STATEMENT, this.key);
        } finally {
            // with a non-zero mode the collector is closed without a null check
            if (bl || collector != null) {
                collector.close();
            }
        }
    }
}
