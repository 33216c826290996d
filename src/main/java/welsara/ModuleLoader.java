package welsara;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ModuleLoader {
   // Builds the host's modules (ClassScanner keeps the @Scanned ones of this platform), in their @Order, and keeps those
   // the host accepts. A module without @Order comes after the ordered ones.
   static final Task2[] load(PluginHost host) {
      List modules = host.getScheduler().newInstances(Task2.class, new Class[]{PluginHost.class}, host);
      modules.sort(Comparator.comparingInt(module -> {
         Order order = module.getClass().getAnnotation(Order.class);
         return order == null ? Integer.MAX_VALUE : order.value();
      }));
      List accepted = new ArrayList();
      for (Object module : modules) {
         if (host.registerPlugin((Task2) module)) {
            accepted.add(module);
         }
      }
      return (Task2[]) accepted.toArray(new Task2[0]);
   }

   private ModuleLoader() {
   }
}
