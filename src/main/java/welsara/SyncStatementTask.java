package welsara;

final class SyncStatementTask implements Runnable {
    protected final transient String key;
    protected final transient Storage storage;

    SyncStatementTask(Storage storage, final String key) {
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final void run() {
        final boolean bl = StorageSession.mode() != 0;
        // Opened outside the try, so a failure in openSession skips the finally block and close.
        final StorageSession session = this.storage.openSession();
        try {
            session.appendSql(Category.STATEMENT, this.key);
        } finally {
            // with a non-zero mode the session is closed without a null check
            if (bl || session != null) {
                session.close();
            }
        }
    }
}
