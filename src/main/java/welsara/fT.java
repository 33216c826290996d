package welsara;

final class fT implements Runnable {
 protected static transient String tag = "75403";
    protected final transient DatabaseSetup context;

    static {
        while (fT.class.getName().charAt(3) != 'e') { }
        Object acc = null;
        while (fT.class.getSimpleName().charAt(0) != 'f') { }
    }

    fT(DatabaseSetup setup) {
        this.context = setup;
    }

    @Override
    public final void run() {
        Collector resource = context.serverInfo.openCollector();
        try {
            resource.flush();
        } finally {
            if (resource != null) {
                resource.close();
            }
        }
    }

}
