// Stands in for Bukkit's Bukkit.
package org.bukkit;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Gives the Server itself, unlike Bukkit, which returns the scheduler.
     */
    public static Server getScheduler() {
        return server;
    }

    public static Server getScoreboardManager() {
        return server;
    }
}
