// Stand-in for the login plug-in's event, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package fr.xephi.authme.events;

import org.bukkit.entity.Player;

public class LoginEvent {
    private final Player player;

    public LoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
