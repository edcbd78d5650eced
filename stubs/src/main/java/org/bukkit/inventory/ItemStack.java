/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;

	private int amount;

	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** Every item here stacks to 64, as blocks, ingots and food do. */
	public int getMaxStackSize() {
		return 64;
	}

	/** A copy: changes show on this stack only once set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		// Bukkit gives null for AIR; this stub always gives a meta.
		return new ItemMeta(meta);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = new ItemMeta(itemMeta);
		return true;
	}

	/** Same type and meta, whatever the amount. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && meta.equals(stack.meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta);
	}
}
