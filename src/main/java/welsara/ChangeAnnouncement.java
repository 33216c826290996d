package welsara;

public final class ChangeAnnouncement implements Runnable {
    private final transient Storage storage;
    private final transient String first, second, third;

    public ChangeAnnouncement(Storage storage, 
			String first, String second, String third) {
        this.storage = storage;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run () {
        StorageSession session = null;
        try {
            session = storage.openSession();
            session.deleteRows(first, second, third);
        } finally {
            if (session != null)
                session.close ();
        }
    }
}
