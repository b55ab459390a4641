/*
 * Gives each joining player the plugin's scoreboard through plugin.setupScoreboard.
 */
package me.bramevo.freebuild;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private freebuild plugin;

    public JoinListener(freebuild plugin) {
        this.plugin = plugin;
        // Registering in the constructor means each new instance adds another join handler, so
        // build it once.
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        plugin.setupScoreboard(e.getPlayer());
    }
}
