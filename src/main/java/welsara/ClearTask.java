/*
 * Empties the setup's pendingRemovals set when run. It returns early only when Messages.getLabel()
 * is non-null and the set is already empty.
 */
package welsara;

import java.util.Set;

final class ClearTask implements Runnable {

    protected final transient DatabaseSetup setup;

    ClearTask(DatabaseSetup setup) {
        this.setup = setup;
    }

    @Override
    public final void run() {
        String type = Messages.getLabel();
        Set pending = setup.pendingRemovals;
        if (type != null && pending.isEmpty()) {
            return;
        }
        pending.clear();
    }
}
