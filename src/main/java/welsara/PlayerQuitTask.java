package welsara;

import org.bukkit.entity.Player;

final class PlayerQuitTask implements Runnable {
   protected final transient Player player;
   protected final transient Settings2 owner;

   PlayerQuitTask(Settings2 owner, Player player) {
      this.owner = owner;
      this.player = player;
   }

   @Override
   public final void run() {
      // Removes the quitting player from the host's senders.
      Settings2.hostFor(this.owner).removeSender(this.player);
   }
}
