package welsara;

final class MessageSender implements Runnable {
   protected final transient CommandSender2 sender;
   protected final transient StringHolder text;

   @Override
   public final void run() {
      boolean isDisabled = PlayerMessenger.isDisabled();
      CommandSender2 sender = this.sender;
      CharSequence value = isDisabled ? (CharSequence)sender : this.text.value;
      sender.sendMessage(value.toString());
   }

   MessageSender(CommandSender2 sender, StringHolder text) {
      this.sender = sender;
      this.text = text;
   }
}
