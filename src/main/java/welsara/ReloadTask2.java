package welsara;

// Run a tick after a join or quit, when the server's player list has settled
final class ReloadTask2 implements Runnable {
    protected final transient Settings2 source;

    ReloadTask2(Settings2 source) {
        this.source = source;
    }

    @Override
    public final void run() {
        this.source.players = Settings2.getOnlinePlayers();
    }
}
