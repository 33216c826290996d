package welsara;

import java.util.UUID;

final class ConsoleSenderHolder {
    private static final transient UUID nilId;
    private static final transient Identity consoleSender;
    protected static String textA = "";
    protected static String textB = "35244";

    static {
        nilId = new UUID(0L, 0L);
        consoleSender = new Identity(null, nilId);
    }

    public static final Identity getConsoleSender() {return consoleSender;}
}
