/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.event;

/** In the order the handlers are called. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
