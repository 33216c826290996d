package welsara;

final class MuteNoticeTask implements Runnable {

    protected static transient String divisorHint = "";
    protected static transient String multiplierHint = "93958";

    protected final transient PunishCommand owner;
    protected final transient Sender target;
    protected final transient DatabaseSetup setup;
    protected final transient String message;
    protected final transient String staffMessage;

    MuteNoticeTask(PunishCommand owner, Sender target, DatabaseSetup setup, String message, String staffMessage) {
        this.owner = owner;
        this.target = target;
        this.setup = setup;
        this.message = message;
        this.staffMessage = staffMessage;
    }

    /**
     * When PlayerMessenger is enabled, the target is told first and the staff message goes to the
     * command's sender.
     */
    @Override
    public final void run() {
        boolean c = PlayerMessenger.isEnabled();
        Sender recipient = target;
        if ( c ) {
            // A target that is no longer valid gets nothing, and the staff message is not sent
            // either.
            if ( !target.isValid() ) {
                return;
            }
            BaseCommand.send(target, message);
            recipient = owner.sender;
        }
        // When PlayerMessenger is disabled, the staff message goes to the target.
        BaseCommand.send(recipient, staffMessage);
    }
}
