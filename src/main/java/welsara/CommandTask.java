package welsara;

// The work of PlayerInfoCommand and NotifyCommand: answers with the record of the player it names, as cG does.
final class CommandTask extends Lambda implements Task {
   protected final transient BaseCommand command;
   protected final transient String target;
   protected final transient String scope;

   CommandTask(BaseCommand command, String target, String scope) {
      super(1);
      this.command = command;
      this.target = target;
      this.scope = scope;
   }

   @Override
   public final Object accept(Object session) {
      return new cG(this.command, this.target).accept(session);
   }
}
