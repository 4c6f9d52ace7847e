// Stand-in for the Bukkit API: the chat colours that the plug-ins use, written as the real bungeecord-chat writes them.
package org.bukkit;

public enum ChatColor {
    AQUA, BLUE, BOLD, DARK_AQUA, DARK_PURPLE, DARK_RED, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, YELLOW;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }
}
