package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectTask extends AbstractMatcher implements Task {
   
   @Override
   public final Object invoke(Object collector) {
      this.collectAndSend((Collector)collector);
      return Unit.INSTANCE;
   }
   
   public final void collectAndSend(Collector collector) {
      String name = this.arguments[0];
      Target target = this.environment.resolve(name);
      int[] flags = Broadcaster.getFlags();
      String format = Formatter.format(this.session, this.arguments, this.server.getSettings().getValue(), this.environment.getPlugin());
      if (flags == null) {
         String key = target.getKey();
         if (key == null) {
            return;
         }
         
         String targetKey = key;
         Collection bans = collector.collect(targetKey, TargetType.BAN, format);
         Collection mutes = collector.collect(targetKey, TargetType.MUTE, format);
         Collection warnings = collector.collect(targetKey, TargetType.WARNING, format);
         Collection kicks = collector.collect(targetKey, TargetType.KICK, format);
         List combined = new ArrayList(bans.size() + mutes.size() + warnings.size() + kicks.size());
         combined.addAll(bans);
         combined.addAll(mutes);
         combined.addAll(warnings);
         combined.addAll(kicks);
         List results = CollectionsKt.toList(combined);
         (new Broadcaster(this.environment.getPlugin())).send(this.session, target, this.arguments, Environment.RESULT_MESSAGE, collector, results);
      }
   }
   
   CollectTask(BroadcastCommand environment, String[] arguments, CommandSender2 session, Configuration server) {
      super(1);

      this.environment = environment;
      this.arguments = arguments;
      this.session = session;
      this.server = server;
   }
   
   protected final transient BroadcastCommand environment;
   
   protected final transient String[] arguments;
   
   protected final transient CommandSender2 session;
   
   protected final transient Configuration server;
}
