/*
 * Handles the cookingwand command, which gives one cooking wand to the sender or to a named online
 * player. The constructor registers this object as the command's executor, so creating it while
 * the plugin enables is what hooks the command up. Only players with the wands.give permission may
 * use it, and both the receiver and the giver get configured messages.
 */
package me.LanriBex.Wands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CookingWandCommand implements CommandExecutor {

	public CookingWandCommand(Main main) {
		main.getCommand("cookingwand").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The label is the name the sender typed, so only that exact command (any case) is handled
		// here; returning false otherwise lets Bukkit treat it as unhandled.
		if (label.equalsIgnoreCase("cookingwand")) {

			if (!(sender instanceof Player)) {
				sender.sendMessage("You must be a player to run this!");
				return true;
			}

			if (!(sender.hasPermission("wands.give"))) {

				sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
				return true;

			}

			FileConfiguration config = Main.getInstance().getConfig();

			Player p = (Player) sender;

			// With no arguments the sender gives the wand to themself.
			if (args.length == 0) {

				Utils.giveCookingWand(p);
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReceivedCookingWand")));
				
				return true;
			}

			if (args.length == 1) {

				// Only a full name of an online player matches.
				Player target = Bukkit.getPlayerExact(args[0]);

				if (target == null) {
					sender.sendMessage(ChatColor.RED + "Player not found!");
					return true;
				}
				
				Utils.giveCookingWand(target);
				
				target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReceivedCookingWand")));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.CookingWandGiven")));
				
				return true;
			}
			
			// Two or more arguments are refused.
			sender.sendMessage(ChatColor.RED + "Too many arguements!");
			
			return true;

		}
		return false;
	}

}
