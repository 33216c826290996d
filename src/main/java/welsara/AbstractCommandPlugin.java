/*
 * Reflectively gets this module's commands and registers each one, wrapped in a CommandAdapter,
 * with the BungeeCord plugin manager on behalf of the host plugin. The methods that supply the
 * commands, their iterator, the proxy server and the registration call are all found by key in
 * MethodTable. The AbstractCommandRegistry constructor has already built the commands before
 * execute can run.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

@Registration(
   value = 1
)
abstract class AbstractCommandPlugin extends AbstractCommandRegistry {
   /**
    * A one-slot static array shared by all instances; getFlags returns this same array, so a write
    * through it is seen by every caller.
    */
   private static transient int[] flags = new int[1];

   public AbstractCommandPlugin(PluginHost owner) {
      super(owner);
   }

   // Registers every subcommand with the proxy's plugin manager; the calls go through methods looked up by key.
   @Override
   public void execute() {
      try {
         Plugin plugin = (Plugin)this.plugin;
         Object[] commandsArgs = MethodTable.noArgs();
         Method commandsMethod = MethodTable.lookup(14269168095262082L);
         Object commands;
         try {
            commands = commandsMethod.invoke(this, commandsArgs);
         } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the exception the invoked method
            // itself threw.
            throw e.getTargetException();
         }

         Object[] iteratorArgs = MethodTable.noArgs();
         Method iteratorMethod = MethodTable.lookup(14128270944800262L);
         Iterator iterator;
         try {
            iterator = (Iterator)iteratorMethod.invoke(commands, iteratorArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         while(iterator.hasNext()) {
            Subcommand command = (Subcommand)iterator.next();
            Object[] proxyArgs = MethodTable.noArgs();
            Method proxyMethod = MethodTable.lookup(14165461476769214L);
            ProxyServer server;
            try {
               server = (ProxyServer)proxyMethod.invoke(plugin, proxyArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            PluginManager pluginManager = server.getPluginManager();
            Object[] registerArgs = MethodTable.args(plugin, new CommandAdapter(command, this.plugin));
            Method registerMethod = MethodTable.lookup(14025674183274488L);
            try {
               // If a registration fails, the commands registered on earlier passes stay
               // registered and the loop stops there.
               registerMethod.invoke(pluginManager, registerArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   public static final int[] getFlags() {
      return flags;
   }

   /**
    * The cast to T is erased, so the compiler treats the throw as unchecked; the RuntimeException
    * return type only lets callers write throw sneakyThrow(...), and the method never returns
    * normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
