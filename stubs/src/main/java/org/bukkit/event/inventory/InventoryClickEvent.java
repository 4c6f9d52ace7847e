// Stand-in for the Bukkit API: a player clicks a raw slot of the inventory open in front of them; the slots past it are their own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final int rawSlot;

    public InventoryClickEvent(Player player, int rawSlot) {
        super(player);
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return getPlayer();
    }

    public Inventory getInventory() {
        return getPlayer().getOpenInventory();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        Inventory top = getInventory();
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : getPlayer().getInventory().getItem(rawSlot - top.getSize());
    }
}
