package welsara;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.ServerLink;
import net.md_5.bungee.api.SkinConfiguration;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.dialog.Dialog;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.score.Scoreboard;

// A player that is still connecting, seen through its PendingConnection, so that a ReconnectHandler can be asked where
// it goes. What a connection cannot know yet (its server, its client settings) is unsupported.
final class PlayerWrapper implements ProxiedPlayer {
    private final transient PendingConnection connection;

    PlayerWrapper(PendingConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw and the method
     * visibly ends there.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException();
    }

    @Override public final String getName() { return this.connection.getName(); }
    /**
     * A pending connection has no display name yet, so the name stands in.
     */
    @Override public final String getDisplayName() { return this.connection.getName(); }
    @Override public final String getUUID() { return this.connection.getUUID(); }
    @Override public final UUID getUniqueId() { return this.connection.getUniqueId(); }
    @Override public final PendingConnection getPendingConnection() { return this.connection; }
    @Override public final InetSocketAddress getAddress() { return this.connection.getAddress(); }
    @Override public final SocketAddress getSocketAddress() { return this.connection.getSocketAddress(); }
    @Override public final boolean isConnected() { return this.connection.isConnected(); }
    /**
     * unsafe, sendData and retrieveCookie all go straight to the pending connection.
     */
    @Override public final Unsafe unsafe() { return this.connection.unsafe(); }
    @Override public final void disconnect(String reason) { this.connection.disconnect(reason); }
    @Override public final void disconnect(BaseComponent... reason) { this.connection.disconnect(reason); }
    @Override public final void disconnect(BaseComponent reason) { this.connection.disconnect(reason); }
    @Override public final void sendData(String channel, byte[] data) { this.connection.sendData(channel, data); }
    @Override public final CompletableFuture<byte[]> retrieveCookie(String cookie) { return this.connection.retrieveCookie(cookie); }
    /**
     * No server has been joined yet, so this returns null instead of throwing. A ReconnectHandler
     * can call it without failing.
     */
    @Override public final Server getServer() { return null; }
    /**
     * Null means no reconnect server is stored for this player.
     */
    @Override public final ServerInfo getReconnectServer() { return null; }

    /**
     * Everything from here on throws UnsupportedOperationException, because it needs a joined
     * server, client settings or a live chat session.
     */
    @Override public final void setDisplayName(String name) { throw unsupported(); }
    @Override public final void sendMessage(ChatMessageType position, BaseComponent... message) { throw unsupported(); }
    @Override public final void sendMessage(ChatMessageType position, BaseComponent message) { throw unsupported(); }
    @Override public final void sendMessage(UUID sender, BaseComponent... message) { throw unsupported(); }
    @Override public final void sendMessage(UUID sender, BaseComponent message) { throw unsupported(); }
    @Override public final void connect(ServerInfo target) { throw unsupported(); }
    @Override public final void connect(ServerInfo target, ServerConnectEvent.Reason reason) { throw unsupported(); }
    @Override public final void connect(ServerInfo target, Callback<Boolean> callback) { throw unsupported(); }
    @Override public final void connect(ServerInfo target, Callback<Boolean> callback, ServerConnectEvent.Reason reason) { throw unsupported(); }
    @Override public final void connect(ServerConnectRequest request) { throw unsupported(); }
    /**
     * Throws rather than returning a value that the connection has not measured.
     */
    @Override public final int getPing() { throw unsupported(); }
    @Override public final void chat(String message) { throw unsupported(); }
    @Override public final void setReconnectServer(ServerInfo server) { throw unsupported(); }
    @Override public final Locale getLocale() { throw unsupported(); }
    @Override public final byte getViewDistance() { throw unsupported(); }
    @Override public final ChatMode getChatMode() { throw unsupported(); }
    @Override public final boolean hasChatColors() { throw unsupported(); }
    @Override public final SkinConfiguration getSkinParts() { throw unsupported(); }
    @Override public final MainHand getMainHand() { throw unsupported(); }
    @Override public final void setTabHeader(BaseComponent header, BaseComponent footer) { throw unsupported(); }
    @Override public final void setTabHeader(BaseComponent[] header, BaseComponent[] footer) { throw unsupported(); }
    @Override public final void resetTabHeader() { throw unsupported(); }
    @Override public final void sendTitle(Title title) { throw unsupported(); }
    @Override public final boolean isForgeUser() { throw unsupported(); }
    @Override public final Map<String, String> getModList() { throw unsupported(); }
    @Override public final Scoreboard getScoreboard() { throw unsupported(); }
    @Override public final void storeCookie(String cookie, byte[] data) { throw unsupported(); }
    @Override public final void transfer(String host, int port) { throw unsupported(); }
    @Override public final String getClientBrand() { throw unsupported(); }
    @Override public final void clearDialog() { throw unsupported(); }
    @Override public final void showDialog(Dialog dialog) { throw unsupported(); }
    @Override public final void sendServerLinks(List<ServerLink> links) { throw unsupported(); }
    /**
     * Chat messages cannot be sent before joining. Anything that greets or notifies every player
     * must skip this wrapper.
     */
    @Override public final void sendMessage(String message) { throw unsupported(); }
    @Override public final void sendMessages(String... messages) { throw unsupported(); }
    @Override public final void sendMessage(BaseComponent... message) { throw unsupported(); }
    @Override public final void sendMessage(BaseComponent message) { throw unsupported(); }
    @Override public final Collection<String> getGroups() { throw unsupported(); }
    @Override public final void addGroups(String... groups) { throw unsupported(); }
    @Override public final void removeGroups(String... groups) { throw unsupported(); }
    /**
     * Permission checks throw as well, so code that checks rights on any ProxiedPlayer must not be
     * handed this wrapper.
     */
    @Override public final boolean hasPermission(String permission) { throw unsupported(); }
    @Override public final void setPermission(String permission, boolean value) { throw unsupported(); }
    @Override public final Collection<String> getPermissions() { throw unsupported(); }
}
