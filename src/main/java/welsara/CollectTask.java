package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectTask extends AbstractMatcher implements Task {
   
   @Override
   public final Object accept(Object collector) {
      this.collectAndSend((Collector)collector);
      return Unit.instance;
   }
   
   public final void collectAndSend(Collector collector) {
      String name = this.arguments[0];
      Resolution target = this.command.resolve(name);
      int[] flags = Broadcaster.getFlags();
      String scope = Formatter.format(this.sender, this.arguments, this.config.getSettings().getMessageFormat(), this.command.getHost());
      if (flags == null) {
         String key = target.getUuid();
         if (key == null) {
            return;
         }
         
         Collection bans = collector.fetchRecords(key, TargetType.BAN, scope);
         Collection mutes = collector.fetchRecords(key, TargetType.MUTE, scope);
         Collection warnings = collector.fetchRecords(key, TargetType.WARNING, scope);
         Collection kicks = collector.fetchRecords(key, TargetType.KICK, scope);
         List combined = new ArrayList(bans.size() + mutes.size() + warnings.size() + kicks.size());
         combined.addAll(bans);
         combined.addAll(mutes);
         combined.addAll(warnings);
         combined.addAll(kicks);
         List results = IntArrayHolder.toList(combined);
         (new Broadcaster(this.command.getHost())).send(this.sender, target, this.arguments, Environment.RESULT_MESSAGE, collector, results);
      }
   }
   
   CollectTask(bd command, String[] arguments, CommandSender2 sender, Configuration config) {
      super(1);

      this.command = command;
      this.arguments = arguments;
      this.sender = sender;
      this.config = config;
   }
   
   protected final transient bd command;
   
   protected final transient String[] arguments;
   
   protected final transient CommandSender2 sender;
   
   protected final transient Configuration config;
}
