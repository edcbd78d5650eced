/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Bukkit also checks the command's permission and sends its usage on false; this stub does
		// neither.
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
