// Stand-in for the Bukkit API: a player on the stand-in server, who prints and keeps all that they are shown.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> seen = new ArrayList<String>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public Player(Server server, String name, List<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // Derived from the name alone, so equal names give equal ids here, unlike a Bukkit account
        // id.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        // Only names in the given list count here; Bukkit also grants permissions through operator
        // status and permission defaults.
        return permissions.contains(permission);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public World getWorld() {
        return server.getWorld();
    }

    public Location getLocation() {
        // Always the same fixed spot and facing in this stub, wherever the player has been.
        return new Location(getWorld(), 0.5, 64, 0.5, 0, 0);
    }

    public Location getEyeLocation() {
        return new Location(getWorld(), 0.5, 65.62, 0.5, 0, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory == null ? inventory : openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                show("  " + slot + ": " + item);
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        show("closes the inventory");
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    public void sendTitle(String title, String subtitle) {
        show("title " + title + ", subtitle " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
    }

    public List<String> getSeen() {
        return seen;
    }

    private void show(String line) {
        seen.add(line);
        server.print(name + ": " + line);
    }
}
