package welsara;

// Run a tick after a join or quit, when the server's player list has settled
final class PlayerListRefresh implements Runnable {
    protected final transient Settings2 settings;

    PlayerListRefresh(Settings2 settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        // Swaps the reference to a new list rather than editing the old one.
        this.settings.players = Settings2.getOnlinePlayers();
    }
}
