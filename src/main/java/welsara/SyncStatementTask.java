package welsara;

final class SyncStatementTask implements Runnable {
    protected final transient String key;
    protected final transient Storage registry;

    SyncStatementTask(Storage registry, final String key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void run() {
        final boolean bl = StorageSession.mode() != 0;
        final StorageSession collector = this.registry.openCollector();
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
