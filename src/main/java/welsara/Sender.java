package welsara;

interface Sender {
    /**
     * One shared zero-length array; being empty, it holds no state to share.
     */
    Sender[] emptyArray = new Sender[0];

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

    /**
     * Non-players give null, so a caller gets a platform player object only when isPlayer is true.
     */
    default Object getPlayer() {
        return this.isPlayer() ? this.getHandle() : null;
    }
}
