/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.command;

public abstract class Command {

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
