// Stand-in for the Bukkit API: the static door to the one running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        // The owner is dropped here, so the inventory has no holder, unlike Bukkit.
        return new Inventory(size, title);
    }

    public static void dispatchCommand(CommandSender sender, String commandLine) {
        server.dispatchCommand(sender, commandLine);
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
