// Stand-in for the Minecraft server's console: loads the plug-in jars given, then performs one action a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;

public class Console {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server(new File("plugins"));
        for (String jar : args) {
            server.getPluginManager().loadPlugin(new File(jar));
        }
        server.getPluginManager().enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            perform(server, line);
        }
        server.getPluginManager().disablePlugins();
    }

    public static void perform(Server server, String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(words[0].equals("CONSOLE") ? server.getConsoleSender() : server.getPlayer(words[0]), line.substring(words[0].length() + 2));
            return;
        }
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        String rest = words.length > 2 ? words[2] : null;
        PluginManager plugins = server.getPluginManager();
        switch (words[0]) {
            case "join":
                server.join(words[1], rest == null ? new String[0] : rest.split(" "));
                break;
            case "break":
                for (int times = rest == null ? 1 : Integer.parseInt(rest); times > 0; times--) {
                    BlockBreakEvent event = new BlockBreakEvent(player);
                    plugins.callEvent(event);
                    if (event.isCancelled()) {
                        server.print(player.getName() + ": the break is cancelled");
                    }
                }
                break;
            case "click":
                plugins.callEvent(new InventoryClickEvent(player, Integer.parseInt(rest)));
                break;
            case "use":
                ItemStack item = null;
                if (rest != null) {
                    item = new ItemStack(Material.PAPER);
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(rest);
                    item.setItemMeta(meta);
                }
                player.getInventory().setItem(0, item);
                plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
                break;
            case "fill":
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    player.getInventory().setItem(slot, new ItemStack(Material.COBBLESTONE, 64));
                }
                break;
            default:
                server.print("Unknown action: " + line);
        }
    }
}
