// Stands in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

import java.util.HashMap;

public class Scoreboard extends HashMap<String, Objective> {
    public Objective getObjective(String name) {
        return get(name);
    }

    public Objective registerNewObjective(String name, String criteria) {
        // Replaces a same-named objective; Bukkit throws instead.
        put(name, new Objective());
        return get(name);
    }
}
