// Stands in for Bukkit's Server, plug-in manager, scheduler and scoreboard manager; main is its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Server {
    record Task(Runnable run, long due, long period) {
    }

    final List<Listener> listeners = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    final Map<String, Player> players = new HashMap<>();
    Map<String, Map<String, String>> commands;
    JavaPlugin plugin;
    long tick;

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here, while Bukkit ties each listener to its plugin so it can
     * unregister it on disable.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration and reflection order with no priority, unlike
                // Bukkit, which sorts them by EventPriority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
        return scheduleSyncRepeatingTask(plugin, run, delay, 0);
    }

    // Runs delay ticks from now (0: the next tick), then every period ticks if period > 0.
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
        tasks.add(new Task(run, tick + Math.max(delay, 1), period));
        return tasks.size() - 1;
    }

    public void cancelTask(int id) {
        // An id that was never issued throws here, while Bukkit's cancelTask ignores unknown ids.
        tasks.set(id, null);
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }

    void act(String[] words) throws Exception {
        Player player = players.get(words[1]);
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
                callEvent(new PlayerJoinEvent(players.get(words[1])));
            }
            case "give" -> player.getInventory().add(new ItemStack(words[2], Integer.parseInt(words[3])));
            case "move" -> player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "look" -> System.out.println(player);
            case "tick" -> {
                for (long end = tick + Long.parseLong(words[1]); tick < end; ) {
                    tick++;
                    for (int id = 0; id < tasks.size(); id++) {
                        Task task = tasks.get(id);
                        if (task != null && task.due() == tick) {
                            tasks.set(id, new Task(task.run(), tick + task.period(), task.period()));
                            task.run().run();
                        }
                    }
                }
            }
            case "quit", "kick" -> {
                PlayerEvent event = words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player);
                players.remove(words[1]);
                callEvent(event);
                System.out.println(event.message);
            }
            default -> {
                String label = words[1].substring(1);
                CommandSender sender = words[0].equals("console") ? new CommandSender("console", List.of()) : players.get(words[0]);
                for (String name : commands.keySet()) {
                    // Only commands named in plugin.yml are matched, by label and ignoring case;
                    // aliases and the permission key are not checked, unlike Bukkit.
                    if (name.equalsIgnoreCase(label) && !plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 2, words.length))) {
                        sender.sendMessage(commands.get(name).get("usage").replace("<command>", label));
                    }
                }
            }
        }
    }

    // Loads plugin.yml's plug-in, its data folder in plugins/ or args[0], then takes one action a line.
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        server.commands = (Map) description.get("commands");
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        server.plugin.config = new FileConfiguration((args.length > 0 ? args[0] : "plugins") + "/" + description.get("name"));
        server.plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.act(in.nextLine().trim().split("\\s+"));
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        server.plugin.onDisable();
    }
}
