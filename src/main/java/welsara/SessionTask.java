package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Order(value = 1)
final class SessionTask extends Task2
{
    protected static transient String code = "7271";
    protected static transient String tag = "";

    static {
        while (!SessionTask.class.getName().startsWith("")) {}
        while (SessionTask.class.getName().charAt(5) != 'a') {}
    }

    public SessionTask(final PluginHost r) {
        super(r);
    }
    
    @Override
    public final boolean shouldRun() {
        final BungeeCompat[] b = PlayerWrapper.getInstances();
        int maxConnections = this.host.getMaxConnections();
        if (b == null) {
            maxConnections = maxConnections == 1 ? 1 : 0;
        }
        return (maxConnections & 1) != 0;
    }
    
    @Override
    public final void onStart() {
        try {
            final PluginHost host = this.host;
            final Object[] noArgs = MethodTable.noArgs();
            final Method method = MethodTable.lookup(16647115603359153L);
            try {
                method.invoke(host, noArgs);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final void execute() {
        try {
            final Configuration c = (Configuration) this.host.getPlugin(Configuration.class);
            final BungeeCompat[] b = PlayerWrapper.getInstances();
            c.execute();
            final PluginHost host = this.host;
            final Object[] args = MethodTable.args(new Permission2[] { (Permission2) new ExecutionFlags(this.host) });
            final Method method = MethodTable.lookup(10319181786716831L);
            try {
                method.invoke(host, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HostSetup.apply(this.host);
            if (b != null) {
                BungeeCompat.setInstances(new BungeeCompat[3]);
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
