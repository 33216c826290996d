package welsara;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ModuleLoader {
   // Builds the host's modules (ClassScanner keeps the @Scanned ones of this platform), in their @Order, and keeps those
   // the host accepts. A module without @Order comes after the ordered ones.
   static final PluginModule[] load(PluginHost host) {
      List modules = host.getClassScanner().newInstances(PluginModule.class, new Class[]{PluginHost.class}, host);
      // List.sort is stable, so modules with the same Order, or none, keep the order the scanner
      // gave them.
      modules.sort(Comparator.comparingInt(module -> {
         Order order = module.getClass().getAnnotation(Order.class);
         return order == null ? Integer.MAX_VALUE : order.value();
      }));
      List accepted = new ArrayList();
      for (Object module : modules) {
         // A module the host refuses is dropped, so the array may be empty.
         if (host.acceptModule((PluginModule) module)) {
            accepted.add(module);
         }
      }
      return (PluginModule[]) accepted.toArray(new PluginModule[0]);
   }

   private ModuleLoader() {
   }
}
