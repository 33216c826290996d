/*
 * Runnable that sends one fixed text to the stored sender when executed.
 */
package welsara;

final class PageFlushTask implements Runnable {
    protected final transient Sender sender;
    protected final transient String text;

    PageFlushTask(Sender sender, String text) {
        this.sender = sender;
        this.text = text;
    }

    @Override
    public void run () {
        sender.sendMessage(text);
    }
}
