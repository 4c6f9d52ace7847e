/*
 * Bukkit plugin that warns a player with a title and an anvil sound whenever they break a block
 * while their inventory has no free slot, taking both title lines from the "First MSG" and "Second
 * MSG" config keys. A /pip command lets senders with pip.reload reload that config.
 */
package me.sydano;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PrisonInventoryPlus extends JavaPlugin implements Listener {

    public void onEnable() {
        // With defaults copied, the saveConfig call below writes any keys missing from the file
        // back out with their default values.
        getConfig().options().copyDefaults(true);
        // The rights field is already set here, because field initializers run when the plugin
        // object is constructed.
        Bukkit.getServer().getConsoleSender().sendMessage("PrisonInventoryPlus " + rights);
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getPluginManager().getPlugin("PrisonInventoryPlus").getConfig();
        saveConfig();


    }



    public void onDisable() {

    }

    String rights = "Developed by ExampleDev";

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        // firstEmpty() returns -1 when the inventory has no free slot
        if(p.getInventory().firstEmpty() == -1) {
            // If "First MSG" is absent, string concatenation shows the word null after the red
            // color code.
            p.sendTitle(ChatColor.RED + getConfig().getString("First MSG"), getConfig().getString("Second MSG"));
            p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, .5f, 10.0f);
        }
    }
    /**
     * Returns true only after a reload. Every other path returns false, which Bukkit answers with
     * the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender.hasPermission("pip.reload")) {
            if (cmd.getName().equalsIgnoreCase("pip")) {
                if (args.length > 0) {
                    if (args[0].equalsIgnoreCase("reload")) {

                        Bukkit.getPluginManager().getPlugin("PrisonInventoryPlus").reloadConfig();

                        sender.sendMessage(ChatColor.RED + "" + ChatColor.UNDERLINE + "Prison Inventory Plus" + ChatColor.RED + " has been reloaded.");
                        return true;
                    }
                }

                // Reached for /pip with no argument or any argument other than reload.
                sender.sendMessage(ChatColor.AQUA+"Developed by: ExampleDev and SampleDev");
            }
        }
        return false;
    }

}
