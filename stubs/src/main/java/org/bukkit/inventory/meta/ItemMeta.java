/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;

	private List<String> lore;

	private final Map<Enchantment, Integer> enchants = new HashMap<>();

	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public ItemMeta() {
	}

	public ItemMeta(ItemMeta meta) {
		displayName = meta.displayName;
		setLore(meta.lore);
		enchants.putAll(meta.enchants);
		flags.addAll(meta.flags);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	/**
	 * Stores any level and always returns true. Bukkit, with ignoreLevelRestriction false, refuses
	 * a level outside the enchantment's range and returns false.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		enchants.put(ench, level);
		return true;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(List.of(itemFlags));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
				&& enchants.equals(meta.enchants) && flags.equals(meta.flags);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants, flags);
	}
}
