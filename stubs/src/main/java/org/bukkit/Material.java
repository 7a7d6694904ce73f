// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
// Main uses AIR; the others are there for the console's "give".
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
