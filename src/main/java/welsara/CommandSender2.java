package welsara;

interface CommandSender2 {
    CommandSender2[] emptyArray = new CommandSender2[0];

    String getName();

    String getUuid();

    String getIp();

    String getDisplayName();

    boolean isPlayer();

    boolean isValid();

    boolean isOp();

    boolean hasPermission(String permission);

    void sendMessage(String message);

    void sendJson(String json);

    void sendPluginMessage(String channel, byte[] data);

    void disconnect(String reason);

    Object getHandle();

    default Object getPlayer() {
        return this.isPlayer() ? this.getHandle() : null;
    }
}
