/*
 * Records a new player-count peak for a host's PlayerPeak module.
 */
package welsara;

final class UpdateTask implements Runnable {

    protected final transient Settings2 target;

    UpdateTask(Settings2 target) {
        this.target = target;
    }

    public final void run() {
        final String[] names = Settings2.getFlowKeys();
        final PlayerPeak tracker = (PlayerPeak) Settings2.hostOf(target).getModule(PlayerPeak.class);
        // Returns early when flow keys exist but no tracker is registered.
        if (names != null && tracker == null) {
            return;
        }
        // Only raises the peak: if the stored peak is 40 and the count is 52, it becomes 52, while
        // a count of 30 leaves it at 40.
        tracker.setPeak(Math.max(tracker.getPeak(), target.getPlayerCount()));
    }
}
