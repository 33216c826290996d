/*
 * Inside a StorageSession, builds and sends a punishment history for the player named in args[0].
 * It resolves the player, queries bans, mutes, warnings and kicks with the same scope, and
 * concatenates them in that order. The combined list goes to a HistorySender for the command's
 * host.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

final class ListCommandTask extends Lambda implements Task {
   protected final transient HistoryCommand command;
   protected final transient String[] args;
   protected final transient Sender sender;
   protected final transient Configuration config;

   @Override
   public final Object accept(Object session) {
      this.process((StorageSession)session);
      return Unit.instance;
   }

   public final void process(StorageSession session) {
      // args needs at least one element; an empty array throws ArrayIndexOutOfBoundsException
      // here.
      String arg = this.args[0];
      int[] iBuf = HistorySender.getFlags();
      Resolution resolution = this.command.resolve(arg);
      String scope = Formatter.format(this.sender, this.args, this.config.getSettings().getMessageFormat(), this.command.getHost());
      List listBans = session.selectRows(resolution, PunishmentType.BAN, scope, false);
      List listMutes = session.selectRows(resolution, PunishmentType.MUTE, scope, false);
      List listWarnings = session.selectRows(resolution, PunishmentType.WARNING, scope, false);
      List listKicks = session.selectRows(resolution, PunishmentType.KICK, scope, false);
      // The capacity is the sum of the four sizes, so the adds never resize; 2 bans, 1 mute, 0
      // warnings and 3 kicks give 6.
      ArrayList combined = new ArrayList<>(listBans.size() + listMutes.size() + listWarnings.size() + listKicks.size());
      combined.addAll(listBans);
      combined.addAll(listMutes);
      combined.addAll(listWarnings);
      combined.addAll(listKicks);
      List entries = IntArrayHolder.toList(combined);
      new HistorySender(this.command.getHost()).send(this.sender, resolution, this.args, Messages.MESSAGE, session, entries);
      // Depth rises only when getFlags, read before the queries, returned a non-null array.
      if (iBuf != null) {
         BaseCommand.setDepth(BaseCommand.getDepth() + 1);
      }

   }

   ListCommandTask(HistoryCommand command, String[] args, Sender sender, Configuration config) {
      super(1);
      this.command = command;
      this.args = args;
      this.sender = sender;
      this.config = config;
   }
}
