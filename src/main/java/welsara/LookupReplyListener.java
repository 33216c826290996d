package welsara;

final class LookupReplyListener implements PollListener {
    protected final transient PunishCommand command;
    protected final transient String targetName;
    protected final transient PollingTask task;
    private static final String MESSAGE = decode("");

    LookupReplyListener(PunishCommand command, String targetName, PollingTask task) {
        this.command = command;
        this.targetName = targetName;
        this.task = task;
    }

    /**
     * Always returns the default result; the reply only decides whether a message is sent.
     */
    @Override
    public final boolean handle(SyncServer owner, Category type, String message) {
        if (type != Category.TRIGGER) {
            return PollListener.DEFAULT.result();
        } else if (!NullChecks.areEqual(message, targetName)) {
            return PollListener.DEFAULT.result();
        } else if (task.removeListener(this)) {
            // MESSAGE is a format pattern taking the target name as its one argument.
            BaseCommand.send(command.sender, String.format(MESSAGE, targetName));
        }

        return PollListener.DEFAULT.result();
    }

    // Reverses the XOR masking of the stored text.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 96;
                    break;
                default:
                    mask = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (101 ^ mask));
            i++;
        } while (i < chars.length);
        // Interned, so equal decoded texts share one instance.
        return new String(chars).intern();
    }
}
