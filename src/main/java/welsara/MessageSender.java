/*
 * A Runnable that sends text from a shared StringHolder to one Sender. The holder is read when run
 * executes, not when the task is built.
 */
package welsara;

final class MessageSender implements Runnable {
   protected final transient Sender sender;
   protected final transient StringHolder text;

   @Override
   public final void run() {
      boolean isDisabled = PlayerMessenger.isDisabled();
      Sender sender = this.sender;
      CharSequence value = isDisabled ? (CharSequence)sender : this.text.value;
      sender.sendMessage(value.toString());
   }

   MessageSender(Sender sender, StringHolder text) {
      this.sender = sender;
      this.text = text;
   }
}
