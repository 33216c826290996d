package welsara;

final class UpdateTask implements Runnable {

    protected final transient Settings2 target;

    UpdateTask(Settings2 target) {
        this.target = target;
    }

    public final void run() {
        final String[] names = Settings2.getFlowKeys();
        final LimitTracker tracker = (LimitTracker) Settings2.hostOf(target).getPlugin(LimitTracker.class);
        if (names != null && tracker == null) {
            return;
        }
        tracker.submit(Math.max(tracker.getLimit(), target.getPlayerCount()));
    }
}
