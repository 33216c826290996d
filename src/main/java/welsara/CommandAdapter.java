package welsara;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

@PlatformBound
@Registration(value = 1)
public class CommandAdapter extends Command implements Subcommand {
    private final transient Subcommand command;
    private final transient PluginHost provider;
    protected static String textA = "";
    protected static String textB = "";
    protected static String textC = "";

    public CommandAdapter(Subcommand cmd, PluginHost plugin) {
        super(cmd.getName());
        this.command = cmd;
        this.provider = plugin;
    }

    @Override
    public final void execute(CommandSender sender, String[] args) {
        this.execute(this.provider.toSender(sender), args);
    }

    @Override
    public final void execute(Sender sender, String... args) {
        try {
            this.provider.getCommandRegistry().executeCommand(this.command, sender, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
