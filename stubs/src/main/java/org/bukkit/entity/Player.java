// Stands in for Bukkit's Player, who joins hurt and hungry.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
    final PlayerInventory inventory = new PlayerInventory();
    Location location = new Location(0, 64, 0);
    double health = 10;
    int foodLevel = 10;
    GameMode gameMode = GameMode.CREATIVE;
    Scoreboard scoreboard;

    public Player(String name, List<String> permissions) {
        super(name, permissions);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public void setHealth(double health) {
        // There is no range check here, while Bukkit rejects health outside zero to the maximum.
        this.health = health;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public String toString() {
        return getName() + ": health " + health + ", food " + foodLevel + ", " + gameMode + ", " + location + ", " + inventory + ", " + scoreboard;
    }
}
