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
      Resolution target = this.environment.resolve(name);
      int[] flags = Broadcaster.getFlags();
      String format = Formatter.format(this.session, this.arguments, this.server.getSettings().getMessageFormat(), this.environment.getHost());
      if (flags == null) {
         String key = target.getUuid();
         if (key == null) {
            return;
         }
         
         String targetKey = key;
         Collection bans = collector.fetchRecords(targetKey, TargetType.BAN, format);
         Collection mutes = collector.fetchRecords(targetKey, TargetType.MUTE, format);
         Collection warnings = collector.fetchRecords(targetKey, TargetType.WARNING, format);
         Collection kicks = collector.fetchRecords(targetKey, TargetType.KICK, format);
         List combined = new ArrayList(bans.size() + mutes.size() + warnings.size() + kicks.size());
         combined.addAll(bans);
         combined.addAll(mutes);
         combined.addAll(warnings);
         combined.addAll(kicks);
         List results = IntArrayHolder.toList(combined);
         (new Broadcaster(this.environment.getHost())).send(this.session, target, this.arguments, Environment.RESULT_MESSAGE, collector, results);
      }
   }
   
   CollectTask(bd environment, String[] arguments, CommandSender2 session, Configuration server) {
      super(1);

      this.environment = environment;
      this.arguments = arguments;
      this.session = session;
      this.server = server;
   }
   
   protected final transient bd environment;
   
   protected final transient String[] arguments;
   
   protected final transient CommandSender2 session;
   
   protected final transient Configuration server;
}
