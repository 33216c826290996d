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
   public final Object accept(Object it) {
      this.process((Collector)it);
      return Unit.instance;
   }

   public final void process(Collector c) {
      String arg = this.args[0];
      int[] iBuf = Broadcaster.getFlags();
      Resolution resolution = this.executor.resolve(arg);
      String format = Formatter.format(this.sender, this.args, this.config.getSettings().getMessageFormat(), this.executor.getHost());
      List listBans = c.selectRows(resolution, TargetType.BAN, format, false);
      List listMutes = c.selectRows(resolution, TargetType.MUTE, format, false);
      List listWarnings = c.selectRows(resolution, TargetType.WARNING, format, false);
      List listKicks = c.selectRows(resolution, TargetType.KICK, format, false);
      ArrayList combined = new ArrayList<>(listBans.size() + listMutes.size() + listWarnings.size() + listKicks.size());
      combined.addAll((Collection)listBans);
      combined.addAll((Collection)listMutes);
      combined.addAll((Collection)listWarnings);
      combined.addAll((Collection)listKicks);
      List entries = IntArrayHolder.toList((Iterable)combined);
      new Broadcaster(this.executor.getHost()).send(this.sender, resolution, this.args, (CharSequence)Environment.MESSAGE, c, entries);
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
