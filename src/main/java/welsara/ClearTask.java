package welsara;

import java.util.Set;

final class ClearTask implements Runnable {

    protected final transient DatabaseSetup manager;

    ClearTask(DatabaseSetup manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        String type = Environment.getLabel();
        Set pending = manager.pendingRemovals;
        if (type != null && pending.isEmpty()) {
            return;
        }
        pending.clear();
    }
}
