/*
 * Builds the commands once at construction and indexes them by name. It runs a named command for a
 * sender and turns a ReplyException into a message to that sender.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract class AbstractCommandRegistry extends PluginModule {
   private final transient Collection commands;
   private final transient Map commandsByName;

   public AbstractCommandRegistry(PluginHost owner) {
      super(owner);
      // createCommandList can be overridden and runs inside this constructor, so an override sees
      // subclass fields that are not yet initialized.
      this.commands = this.createCommandList();
      this.commandsByName = new HashMap();
      // Must run after both fields are set; a null command list makes it throw
      // IllegalStateException.
      this.indexCommands();
   }

   public Collection createCommandList() {
      // one instance of every Subcommand type, each built with the plugin host
      return this.plugin.getClassScanner().newInstances(Subcommand.class, new Class[]{PluginHost.class}, this.plugin);
   }

   public void executeCommand(Subcommand command, Sender sender, String... args) {
      try {
         command.execute(sender, args);
      } catch (ReplyException reply) {
         // Only ReplyException is handled here; any other exception reaches the caller of
         // dispatch.
         BaseCommand.send(sender, reply.getMessage());
      }
   }

   public void dispatch(Sender sender, String name, String... args) {
      Subcommand command = this.getCommand(name);
      // An unknown name does nothing and sends no reply.
      if (command != null) {
         this.executeCommand(command, sender, args);
      }

   }

   public final Subcommand getCommand(String name) {
      return (Subcommand)this.commandsByName.get(name);
   }

   public final Collection getCommands() {
      return this.commands;
   }

   final void indexCommands() {
      Collection commandList = this.commands;
      if (commandList == null) {
         throw new IllegalStateException();
      } else {
         Iterator iterator = commandList.iterator();

         while(iterator.hasNext()) {
            Subcommand command = (Subcommand)iterator.next();
            // If two commands share a name, the later one replaces the earlier in the map, but
            // both stay in the collection.
            this.commandsByName.put(command.getName(), command);
         }

      }
   }
}
