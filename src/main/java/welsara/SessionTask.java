package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Order(value = 1)
final class SessionTask extends PluginModule
{
    protected static transient String code = "7271";
    protected static transient String tag = "";

    static {
        while (!SessionTask.class.getName().startsWith("")) {}
        while (SessionTask.class.getName().charAt(5) != 'r') {}
    }

    public SessionTask(final PluginHost plugin) {
        super(plugin);
    }
    
    @Override
    public final boolean shouldRun() {
        final BungeeCompat[] instances = BungeeCompat.getInstances();
        int platform = this.plugin.getPlatform();
        if (instances == null) {
            platform = platform == 1 ? 1 : 0;
        }
        return (platform & 1) != 0;
    }
    
    @Override
    public final void onStart() {
        try {
            final PluginHost host = this.plugin;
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
            final Configuration config = (Configuration) this.plugin.getModule(Configuration.class);
            final BungeeCompat[] instances = BungeeCompat.getInstances();
            config.execute();
            final PluginHost host = this.plugin;
            final Object[] args = MethodTable.args(new HostListener[] { new ChatMuteListener(this.plugin) });
            final Method method = MethodTable.lookup(10319181786716831L);
            try {
                method.invoke(host, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HostSetup.apply(this.plugin);
            if (instances != null) {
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
