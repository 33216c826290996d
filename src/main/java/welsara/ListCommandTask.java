package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ListCommandTask extends AbstractMatcher implements Task {
   protected final transient CommandExecutor3 executor;
   protected final transient String[] args;
   protected final transient CommandSender2 sender;
   protected final transient Configuration config;

   @Override
   public final Object execute(Object it) {
      this.process((Collector)it);
      return UnitValue.INSTANCE;
   }

   public final void process(Collector c) {
      String arg = this.args[0];
      int[] iBuf = Broadcaster.getBuffer();
      Resolution resolution = this.executor.resolve(arg);
      String format = Formatter.format(this.sender, this.args, this.config.getSettings().getLocale(), this.executor.getHost());
      List listBans = c.collect(resolution, TargetType.BANS, format, false);
      List listMutes = c.collect(resolution, TargetType.MUTES, format, false);
      List listWarnings = c.collect(resolution, TargetType.WARNINGS, format, false);
      List listKicks = c.collect(resolution, TargetType.KICKS, format, false);
      ArrayList combined = new ArrayList<>(listBans.size() + listMutes.size() + listWarnings.size() + listKicks.size());
      combined.addAll((Collection)listBans);
      combined.addAll((Collection)listMutes);
      combined.addAll((Collection)listWarnings);
      combined.addAll((Collection)listKicks);
      List entries = IntArrayHolder.toList((Iterable)combined);
      new Broadcaster(this.executor.getHost()).broadcast(this.sender, resolution, this.args, (CharSequence)Environment.MESSAGE, c, entries);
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
