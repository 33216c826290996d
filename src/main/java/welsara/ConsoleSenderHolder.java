package welsara;

import java.util.UUID;

final class ConsoleSenderHolder {
    private static final transient UUID nilId;
    private static final transient HashValue consoleSender;
    protected static String textA = "";
    protected static String textB = "35244";

    static {
        nilId = new UUID(0L, 0L);
        consoleSender = new HashValue(null, nilId);
    }

    public static final HashValue getConsoleSender() {return consoleSender;}
}
