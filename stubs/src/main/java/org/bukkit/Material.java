// Stand-in for the Bukkit API: the materials that the plug-ins and the console make items of.
package org.bukkit;

public enum Material {
    AIR, ARROW, BOW, COBBLESTONE, COOKED_BEEF, DIAMOND_AXE, DIAMOND_BOOTS, DIAMOND_CHESTPLATE, DIAMOND_HELMET,
    DIAMOND_LEGGINGS, DIAMOND_PICKAXE, DIAMOND_SWORD, END_CRYSTAL, GOLD_BLOCK, GOLDEN_APPLE, PAPER, SPONGE
}
