// Stand-in for the Bukkit API: a fireball spawned in the world.
package org.bukkit.entity;

public class Fireball {
}
