package welsara;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// The server's Sender: a Bukkit player or the server console.
final class BukkitSender implements Sender {
    private final transient BukkitHost plugin;
    private final transient CommandSender handle;

    BukkitSender(BukkitHost plugin, CommandSender handle) {
        this.plugin = plugin;
        this.handle = handle;
    }

    @Override
    public final String getName() {
        return this.handle.getName();
    }

    @Override
    public final String getUuid() {
        return this.isPlayer() ? ((Player) this.handle).getUniqueId().toString() : null;
    }

    @Override
    public final String getIp() {
        InetSocketAddress address = this.isPlayer() ? ((Player) this.handle).getAddress() : null;
        return address == null || address.getAddress() == null ? null : address.getAddress().getHostAddress();
    }

    @Override
    public final String getDisplayName() {
        return this.isPlayer() ? ((Player) this.handle).getDisplayName() : this.handle.getName();
    }

    @Override
    public final boolean isPlayer() {
        return this.handle instanceof Player;
    }

    @Override
    public final boolean isValid() {
        return !this.isPlayer() || ((Player) this.handle).isOnline();
    }

    @Override
    public final boolean isOp() {
        return this.handle.isOp();
    }

    @Override
    public final boolean hasPermission(String permission) {
        return this.handle.hasPermission(permission);
    }

    @Override
    public final void sendMessage(String message) {
        this.handle.sendMessage(message);
    }

    // The server takes plain text: the components are sent as legacy-coloured text.
    @Override
    public final void sendJson(String json) {
        this.handle.sendMessage(BaseComponent.toLegacyText(ComponentSerializer.parse(json)));
    }

    @Override
    public final void sendPluginMessage(String channel, byte[] data) {
        if (this.isPlayer()) {
            ((Player) this.handle).sendPluginMessage(this.plugin, channel, data);
        }
    }

    @Override
    public final void disconnect(String reason) {
        if (this.isPlayer()) {
            ((Player) this.handle).kickPlayer(reason);
        }
    }

    @Override
    public final Object getHandle() {
        return this.handle;
    }
}
