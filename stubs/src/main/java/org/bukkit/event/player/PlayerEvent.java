// Stands in for Bukkit's PlayerEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
    final Player player;
    /**
     * Not in Bukkit; both subclasses here store their set message in it.
     */
    public String message;

    public PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
