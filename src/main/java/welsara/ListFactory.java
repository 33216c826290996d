package welsara;

import java.util.ArrayList;
import java.util.List;

final class ListFactory implements Supplier2 {
    protected final transient Context context;

    ListFactory(Context context) {
        this.context = context;
    }

    @Override
    public final List create() {
        return new ArrayList<>(16);
    }
}
