/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An online player, with the permissions they joined with; what they are told goes to the server's output. */
public class Player implements CommandSender {

	private final String name;

	private final List<String> permissions;

	private final Inventory inventory = new Inventory(36);

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only listed permissions count; Bukkit also applies permission defaults.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().tell(this, message);
	}

	public Inventory getInventory() {
		return inventory;
	}
}
