/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;

	private final BlockState state;

	public Block(Material type) {
		this.type = type;
		this.state = type == Material.CHEST ? new Chest() : new BlockState();
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		// Same state object every call; Bukkit takes a new snapshot each time.
		return state;
	}
}
