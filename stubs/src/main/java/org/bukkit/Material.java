/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit;

import java.util.Locale;

public enum Material {
	AIR, STONE, CHEST, STICK, BLAZE_ROD,
	COAL, REDSTONE, LAPIS_LAZULI, GOLD_INGOT, IRON_INGOT, DIAMOND, EMERALD,
	COAL_BLOCK, REDSTONE_BLOCK, LAPIS_BLOCK, GOLD_BLOCK, IRON_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK,
	COAL_ORE, REDSTONE_ORE, LAPIS_ORE, GOLD_ORE, IRON_ORE, DIAMOND_ORE, EMERALD_ORE,
	PORKCHOP, COD, SALMON, BEEF, CHICKEN, POTATO, RABBIT, MUTTON,
	COOKED_PORKCHOP, COOKED_COD, COOKED_SALMON, COOKED_BEEF, COOKED_CHICKEN, BAKED_POTATO, COOKED_RABBIT, COOKED_MUTTON;

	/** The material of that exact name, or null for an unknown name. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The material a player names, in any case, with or without the minecraft: prefix; null when there is none. */
	public static Material matchMaterial(String name) {
		// Unlike Bukkit, spaces are not turned into underscores here.
		return getMaterial(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", ""));
	}
}
