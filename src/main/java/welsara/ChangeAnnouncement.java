package welsara;

public final class ChangeAnnouncement implements Runnable {
    private final transient Storage registry;
    private final transient String first, second, third;

    public ChangeAnnouncement(Storage registry, 
			String first, String second, String third) {
        this.registry = registry;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run () {
        StorageSession collector = null;
        try {
            collector = registry.openCollector();
            collector.deleteRows(first, second, third);
        } finally {
            if (collector != null)
                collector.close ();
        }
    }
}
