package welsara;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.chat.ComponentSerializer;

// The proxy's Sender: a BungeeCord player or the proxy console.
final class ProxySender implements Sender {
    private final transient CommandSender handle;

    ProxySender(ThreadContext plugin, CommandSender handle) {
        // The plugin argument is not kept.
        this.handle = handle;
    }

    @Override
    public final String getName() {
        return this.handle.getName();
    }

    @Override
    public final String getUuid() {
        // The console has no uuid, so this returns null.
        return this.isPlayer() ? ((ProxiedPlayer) this.handle).getUniqueId().toString() : null;
    }

    @Override
    public final String getIp() {
        InetSocketAddress address = this.isPlayer() ? ((ProxiedPlayer) this.handle).getAddress() : null;
        // Null for the console, and also for a player with no address or an unresolved one.
        return address == null || address.getAddress() == null ? null : address.getAddress().getHostAddress();
    }

    @Override
    public final String getDisplayName() {
        return this.isPlayer() ? ((ProxiedPlayer) this.handle).getDisplayName() : this.handle.getName();
    }

    @Override
    public final boolean isPlayer() {
        return this.handle instanceof ProxiedPlayer;
    }

    @Override
    public final boolean isValid() {
        // The console is always valid, and a player is valid only while connected.
        return !this.isPlayer() || ((ProxiedPlayer) this.handle).isConnected();
    }

    // The proxy knows no operators: only its console holds every right.
    @Override
    public final boolean isOp() {
        return !this.isPlayer();
    }

    @Override
    public final boolean hasPermission(String permission) {
        return this.handle.hasPermission(permission);
    }

    @Override
    public final void sendMessage(String message) {
        this.handle.sendMessage(message);
    }

    @Override
    public final void sendJson(String json) {
        // The text must be a chat component in JSON, which ComponentSerializer.parse reads.
        this.handle.sendMessage(ComponentSerializer.parse(json));
    }

    @Override
    public final void sendPluginMessage(String channel, byte[] data) {
        // Plugin messages to the console are dropped.
        if (this.isPlayer()) {
            ((ProxiedPlayer) this.handle).sendData(channel, data);
        }
    }

    @Override
    public final void disconnect(String reason) {
        // Disconnecting the console does nothing.
        if (this.isPlayer()) {
            ((ProxiedPlayer) this.handle).disconnect(reason);
        }
    }

    @Override
    public final Object getHandle() {
        return this.handle;
    }
}
