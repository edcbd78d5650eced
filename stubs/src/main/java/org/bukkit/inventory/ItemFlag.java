/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
