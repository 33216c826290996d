package welsara;

final class PageFlushTask implements Runnable {
    protected final transient CommandSender2 sender;
    protected final transient String text;

    PageFlushTask(CommandSender2 sender, String text) {
        this.sender = sender;
        this.text = text;
    }

    @Override
    public void run () {
        sender.sendMessage(text);
    }
}
