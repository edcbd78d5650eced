/*
 * Handles the smeltingwand command: a player with wands.give receives a smelting wand, or names an
 * online player to give it to. Recipient and giver are sent the ReceivedSmeltingWand and
 * SmeltingWandGiven config messages with '&' colour codes translated.
 */
package me.LanriBex.Wands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SmeltingWandCommand implements CommandExecutor{
	
	public SmeltingWandCommand(Main main) {
		main.getCommand("smeltingwand").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other label returns false, which lets Bukkit print the command's usage.
		if(label.equalsIgnoreCase("smeltingwand")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("You must be a player to run this!");
				return true;
			}
			
			// Console is already rejected above, so this check only ever sees players.
			if(!sender.hasPermission("wands.give")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
				return true;
			}
			
			FileConfiguration config = Main.getInstance().getConfig();
			
			// The argument count chooses the mode: none for self, one for a named player, more for
			// an error.
			if(args.length == 0) {
				Player p = (Player)sender;
				Utils.giveSmeltingWand(p);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReceivedSmeltingWand")));
				return true;
			}else if(args.length == 1) {
				Player p = (Player)sender;
				@SuppressWarnings("deprecation")
				Player target = Bukkit.getPlayerExact(args[0]);
				if(target == null) {
					sender.sendMessage(ChatColor.RED + "Player not found!");
					return true;
				}
				Utils.giveSmeltingWand(target);
				target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReceivedSmeltingWand")));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.SmeltingWandGiven")));
				return true;
			}else {
				sender.sendMessage(ChatColor.RED + "Too many arguements!");
				return true;
			}
		}
		return false;
	}
}
