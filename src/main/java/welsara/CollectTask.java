/*
 * Gathers one target's punishment history and hands it to a HistorySender. accept casts its
 * argument to StorageSession and runs collectAndSend, which resolves the first argument, builds a
 * scope string from the sender, arguments, configured message format and host, and then fetches
 * and merges records of four punishment types.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectTask extends Lambda implements Task {
   
   @Override
   public final Object accept(Object session) {
      // The caller must pass a StorageSession; any other type fails here with a
      // ClassCastException.
      this.collectAndSend((StorageSession)session);
      return Unit.instance;
   }
   
   public final void collectAndSend(StorageSession session) {
      // The arguments array must hold at least one element.
      String name = this.arguments[0];
      Resolution target = this.command.resolve(name);
      int[] flags = HistorySender.getFlags();
      String scope = Formatter.format(this.sender, this.arguments, this.config.getSettings().getMessageFormat(), this.command.getHost());
      // Records are gathered only when HistorySender.getFlags returns null; otherwise the method
      // returns without sending anything.
      if (flags == null) {
         String key = target.getUuid();
         // A target without a UUID ends the method with nothing sent.
         if (key == null) {
            return;
         }
         
         Collection bans = session.fetchRecords(key, PunishmentType.BAN, scope);
         Collection mutes = session.fetchRecords(key, PunishmentType.MUTE, scope);
         Collection warnings = session.fetchRecords(key, PunishmentType.WARNING, scope);
         Collection kicks = session.fetchRecords(key, PunishmentType.KICK, scope);
         // The capacity is the sum of the four sizes: for example, 2 bans, 1 mute, 0 warnings and
         // 3 kicks give 6. The entries keep that type order.
         List combined = new ArrayList(bans.size() + mutes.size() + warnings.size() + kicks.size());
         combined.addAll(bans);
         combined.addAll(mutes);
         combined.addAll(warnings);
         combined.addAll(kicks);
         List results = IntArrayHolder.toList(combined);
         (new HistorySender(this.command.getHost())).send(this.sender, target, this.arguments, Messages.RESULT_MESSAGE, session, results);
      }
   }
   
   CollectTask(bd command, String[] arguments, Sender sender, Configuration config) {
      super(1);

      this.command = command;
      this.arguments = arguments;
      this.sender = sender;
      this.config = config;
   }
   
   protected final transient bd command;
   
   protected final transient String[] arguments;
   
   protected final transient Sender sender;
   
   protected final transient Configuration config;
}
