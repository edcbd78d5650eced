/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {

	private final Inventory inventory = new Inventory(27);

	public Inventory getInventory() {
		return inventory;
	}
}
