/*
 * Adds player commands to a build server: clearing and stashing inventories, a delayed return to a
 * spot, a countdown that ends in survival mode, healing and feeding, plus custom quit and kick
 * messages. Most replies are read from the plugin config under Config.*, with [Player] replaced by
 * the sender's name and & colour codes translated. Saved inventories live only in the in-memory
 * map, keyed by player name, so they are lost when the plugin stops. onEnable must run loadConfig
 * before any command reads a message.
 */
package me.bramevo.freebuild;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class freebuild extends JavaPlugin implements Listener {

    /**
     * Holds each player's saved item contents between inv save and inv get; the key is the player
     * name, not the UUID.
     */
    HashMap<String,ItemStack[]> inventory = new HashMap<>();
    int high = 11;
    int countdown;

    public void onEnable() {
        // Config is loaded first so that the JoinListener and later commands find the copied
        // defaults.
        loadConfig();
        registerEvents();

        // Registers this class so that onQuit and onKick receive events.
        getServer().getPluginManager().registerEvents(this,this);

        System.out.println("[Info] Plugin erfolgreich aktiviert!");
    }

    public void onDisable() {
        System.out.println("[Info] Plugin erfolgreich deaktiviert!");
    }

    /**
     * Dispatches on the command name, ignoring case. Returning false makes Bukkit print the
     * command's usage text, which is what happens here for non-player senders, missing permissions
     * and unknown subcommands.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel,String[] args)
    {
        if(!(sender instanceof Player))
        {
            return false;
        }
        final  Player p = (Player)sender;

        if(cmd.getName().equalsIgnoreCase("Clear"))
        {

            if(p.hasPermission("freebuild.clear"))
            {
                p.getInventory().clear();
                String msg = getConfig().getString("Config.clear");

                msg = msg.replace("[Player]",p.getName());

                p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                return true;

            }
            return false;
        }
        if(cmd.getName().equalsIgnoreCase("inv"))
        {
            // A bare /inv has no subcommand to read, so it is reported as a usage error.
            if(args.length == 0)
            {
                return false;
            }
            if(args[0].equalsIgnoreCase("inv"))
            {
                String msg = getConfig().getString("Config.inv");

                msg = msg.replace("[Player]",p.getName());

                p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                return true;

            }
            else if(args[0].equalsIgnoreCase("save"))
            {
                if(p.hasPermission("freebuild.inv.save"))
                {
                    // A second save under the same name overwrites the first entry, and clearing
                    // afterwards leaves the player with an empty inventory until they run get.
                    inventory.put(p.getName(), p.getInventory().getContents());
                    p.getInventory().clear();

                    String msg = getConfig().getString("Config.save");
                    msg = msg.replace("[Player]",p.getName());

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));


                    return true;

                }
                return false;

            }
            else if(args[0].equalsIgnoreCase("get"))
            {
                // With no saved entry, get fails with the usage text, even when the player has the
                // permission.
                if(p.hasPermission("freebuild.inv.get") && inventory.containsKey(p.getName()))
                {
                    // remove both returns the saved contents and deletes the entry, so each save
                    // can be restored once; a second get fails until the next save.
                    p.getInventory().setContents(inventory.remove(p.getName()));
                    String msg = getConfig().getString("Config.get");
                    msg = msg.replace("[Player]",p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));

                    return true;

                }
                return false;

            }
        }
        else if(cmd.getName().equalsIgnoreCase("back"))
        {
            // The location is taken when the command runs, so the player returns to where they
            // typed it even if they move during the delay. No permission check is done for back.
            final Location loc = p.getLocation();

            String msg = getConfig().getString("Config.backrun");
            msg = msg.replace("[Player]",p.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));

            // teleport back to the saved location after 100 ticks (5 seconds)
            Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
            {

                public void run()
                {
                    p.teleport(loc);

                    String msg = getConfig().getString("Config.backtp");
                    msg = msg.replace("[Player]",p.getName());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                }
            },  100L);

            return true;

        }
        else if(cmd.getName().equalsIgnoreCase("countdown"))
        {
            if(p.hasPermission("freebuild.countdown"))
            {
                String msg = getConfig().getString("Config.countdownstart");
                msg = msg.replace("[Player]",p.getName());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                // A one-element array gives the anonymous task a mutable holder for its own id,
                // which is only known once scheduling returns.
                final int[] task = new int[1];

                // Runs every 20 ticks (once a second), starting at once. The id is kept in
                // task[0] so it can cancel itself. With its own high at 11, the runs show 10 down
                // to 0, and the twelfth run, 220 ticks in, sends the end message.
                task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                    // This counter belongs to each task, so several countdowns running at once do
                    // not share or disturb each other's count.
                    int high = 11;

                    public void run() {
                        if(high != 0)
                        {
                            high--;
                            p.sendMessage("§cInfo §a>> §7Noch " + high + " §aSekunden");
                        }
                        else
                        {
                            String msg = getConfig().getString("Config.countdownend");
                            msg = msg.replace("[Player]",p.getName());
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                            // The game mode is set on the end message, 220 ticks after the
                            // command, not when the countdown starts.
                            p.setGameMode(GameMode.SURVIVAL);
                            Bukkit.getScheduler().cancelTask(task[0]);
                        }
                    }
                }, 0L, 20L);
                return true;

            }
            else
            {
                return false;
            }


        }
        else if(cmd.getName().equalsIgnoreCase("heal"))
        {
            if(p.hasPermission("freebuild.heal"))
            {
                String msg = getConfig().getString("Config.heal");
                msg = msg.replace("[Player]",p.getName());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                // 20 health points is a full bar for a player with the default maximum health.
                p.setHealth(20);
                return true;
            }
            return false;
        }
        else if(cmd.getName().equalsIgnoreCase("food"))
        {
            if(p.hasPermission("freebuild.food"))
            {
                String msg = getConfig().getString("Config.food");
                msg = msg.replace("[Player]",p.getName());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                // 20 is the highest food level, so this fills the hunger bar.
                p.setFoodLevel(20);
                return true;
            }
            return false;
        }
        else if(cmd.getName().equalsIgnoreCase("full"))
        {
            if(p.hasPermission("freebuild.full"))
            {
                String msg = getConfig().getString("Config.full");
                msg = msg.replace("[Player]",p.getName());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
                p.setHealth(20);
                p.setFoodLevel(20);
                return true;
            }
            return false;

        }
        return false;
    }

    /**
     * Builds a sidebar for one player on a scoreboard of their own, so other players' boards are
     * not touched.
     */
    @SuppressWarnings("deprecation")
    void setupScoreboard(Player p)
    {
        Scoreboard onJoin = Bukkit.getScoreboardManager().getNewScoreboard();
        // A new scoreboard has no objectives, so the lookup finds nothing and the objective is
        // registered below.
        Objective o = onJoin.getObjective("rightboard");
        if(o == null)
        {
            o = onJoin.registerNewObjective("rightboard", "dummy");
        }
        o.setDisplayName("§a§lBUILDSERVER");
        o.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Higher scores are listed first, so the sidebar shows a blank line, Name:, the player's
        // name and another blank line. The two blank entries differ in their number of spaces
        // because each entry on a scoreboard must be unique.
        o.getScore(" ").setScore(4);
        o.getScore("§6Name:").setScore(3);
        o.getScore(p.getName()).setScore(2);
        o.getScore("  ").setScore(1);
        p.setScoreboard(onJoin);
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onQuit(PlayerQuitEvent e)
    {
        // Replaces the default quit broadcast with a red message naming the player.
        e.setQuitMessage("§8[§c-§8]§c" + e.getPlayer().getName() + " §chat das Spiel verlassen");
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onKick(PlayerKickEvent e)
    {
        // Replaces the leave text shown when a player is kicked, using yellow instead of the red
        // quit style.
        e.setLeaveMessage("§8[§e-§8]§e" + e.getPlayer().getName() + " §eWurde gekickt");
    }

    public void loadConfig()
    {
        // With copyDefaults set, saveConfig writes any keys from the bundled default config that
        // the file on disk lacks, so the Config.* messages exist after the first start.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void registerEvents()
    {
        // The JoinListener is given the plugin instance when it is created here.
        new JoinListener(this);
    }
}
