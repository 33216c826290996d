// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in and the stand-in server call. Compiled against, not shipped.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

// A command a plug-in declares in its plugin.yml; the server runs it through the executor the plug-in sets.
public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // No executor: false; Bukkit defaults to the owner.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
