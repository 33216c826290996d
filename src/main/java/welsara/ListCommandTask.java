package welsara;

import java.util.ArrayList;
import java.util.List;

final class ListCommandTask extends AbstractMatcher implements Task {
   protected final transient CommandExecutor3 executor;
   protected final transient String[] args;
   protected final transient CommandSender2 sender;
   protected final transient Configuration config;

   @Override
   public final Object accept(Object collector) {
      this.process((Collector)collector);
      return Unit.instance;
   }

   public final void process(Collector collector) {
      String arg = this.args[0];
      int[] iBuf = Broadcaster.getFlags();
      Resolution resolution = this.executor.resolve(arg);
      String scope = Formatter.format(this.sender, this.args, this.config.getSettings().getMessageFormat(), this.executor.getHost());
      List listBans = collector.selectRows(resolution, TargetType.BAN, scope, false);
      List listMutes = collector.selectRows(resolution, TargetType.MUTE, scope, false);
      List listWarnings = collector.selectRows(resolution, TargetType.WARNING, scope, false);
      List listKicks = collector.selectRows(resolution, TargetType.KICK, scope, false);
      ArrayList combined = new ArrayList<>(listBans.size() + listMutes.size() + listWarnings.size() + listKicks.size());
      combined.addAll(listBans);
      combined.addAll(listMutes);
      combined.addAll(listWarnings);
      combined.addAll(listKicks);
      List entries = IntArrayHolder.toList(combined);
      new Broadcaster(this.executor.getHost()).send(this.sender, resolution, this.args, Environment.MESSAGE, collector, entries);
      if (iBuf != null) {
         BaseCommand.setDepth(BaseCommand.getDepth() + 1);
      }

   }

   ListCommandTask(CommandExecutor3 executor, String[] args, CommandSender2 sender, Configuration config) {
      super(1);
      this.executor = executor;
      this.args = args;
      this.sender = sender;
      this.config = config;
   }
}
