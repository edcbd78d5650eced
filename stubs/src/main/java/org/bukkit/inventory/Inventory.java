/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** Copies of the slots' stacks, null for an empty slot. */
	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++) {
			contents[i] = slots[i] == null ? null : slots[i].clone();
		}
		return contents;
	}

	public boolean contains(Material material) {
		for (ItemStack slot : slots) {
			if (slot != null && slot.getType() == material) {
				return true;
			}
		}
		return false;
	}

	/** Tops up stacks of the same item to its stack size, then fills empty slots; what does not fit is lost. */
	public void addItem(ItemStack... items) {
		// Bukkit returns the leftovers as a map; this stub returns nothing.
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i]) && slots[i].getAmount() < item.getMaxStackSize()) {
					int added = Math.min(left, item.getMaxStackSize() - slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() + added);
					left -= added;
				}
			}
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null) {
					slots[i] = item.clone();
					slots[i].setAmount(Math.min(left, item.getMaxStackSize()));
					left -= slots[i].getAmount();
				}
			}
		}
	}

	/** Takes each item's amount from the first slots holding the same item on. */
	public void removeItem(ItemStack... items) {
		// Bukkit returns what could not be removed; this stub returns nothing.
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i])) {
					int taken = Math.min(left, slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() - taken);
					left -= taken;
					if (slots[i].getAmount() == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}

	/** Empties every slot holding a stack equal to item. */
	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				slots[i] = null;
			}
		}
	}
}
