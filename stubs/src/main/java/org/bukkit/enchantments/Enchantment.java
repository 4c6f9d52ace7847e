// Stand-in for the Bukkit API: the enchantments that the plug-ins put on items.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_DAMAGE, ARROW_KNOCKBACK, DAMAGE_ALL, DIG_SPEED, DURABILITY, FIRE_ASPECT, KNOCKBACK, LOOT_BONUS_BLOCKS, LUCK,
    PROTECTION_ENVIRONMENTAL
}
