/*
 * Opens a storage session, deletes rows selected by command arguments one to three, and notifies
 * the sender. The session is closed in a finally block.
 */
package welsara;

final class StatementTask implements Runnable {

    protected final transient Storage storage;
    protected final transient String[] args;
    protected final transient Sender sender;
    protected final transient Database command;

    StatementTask(Database command, Storage storage, String[] args, Sender sender) {
        this.command = command;
        this.storage = storage;
        this.args = args;
        this.sender = sender;
    }

    @Override
    public final void run() {
        boolean c = PlayerMessenger.isDisabled();

        StorageSession session = storage.openSession();
        try {
            // args needs at least four elements; args[0] is unused. If deleteRows throws, no
            // message is sent, but the session is still closed.
            session.deleteRows(args[1], args[2], args[3]);
            BaseCommand.send(sender, Messages.message);
        } finally {
            if (c || session != null) {
                session.close();
            }
        }
    }
}
