// Stands in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;

public class Objective extends LinkedHashMap<String, Integer> {
    String displayName;
    DisplaySlot slot;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        // The Score only puts the entry into this map, with no scoreboard behind it.
        return score -> put(entry, score);
    }

    public String toString() {
        return slot + " " + displayName + " " + super.toString();
    }
}
