// Stands in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory extends ArrayList<ItemStack> {
    public ItemStack[] getContents() {
        // Holds only stacks present; Bukkit's array also includes empty slots.
        return toArray(new ItemStack[0]);
    }

    public void setContents(ItemStack[] contents) {
        List<ItemStack> items = Arrays.asList(contents);
        clear();
        addAll(items);
    }
}
