/*
 * Sets the sale price of a material in the loaded config under SellWand.Prices, keyed by the
 * material's enum name. Console senders may use it too; it needs wands.setprice and exactly two
 * arguments, the material and the price, and confirms with the SetPrice message.
 */
package me.LanriBex.Wands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class SetPriceCommand implements CommandExecutor{

	public SetPriceCommand(Main main) {
		main.getCommand("setprice").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Unlike the wand commands this compares the label with case.
		if(label.equals("setprice")) {
			if(!sender.hasPermission("wands.setprice")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
				return true;
			}
			if(args.length != 2) {
				sender.sendMessage(ChatColor.RED + "Usage: /setprice <ID> <price>");
				return true;
			}
			
			FileConfiguration config = Main.getInstance().getConfig();
			
			// matchMaterial tolerates lower case and a namespace prefix, so "diamond" and
			// "minecraft:diamond" both give DIAMOND.
			Material material = Material.matchMaterial(args[0]);
			
			if(material == null) {
				sender.sendMessage(ChatColor.RED + "Unknown material!");
				return true;
			}
			
			Double price;
			try {
				// Text that is not a number, such as "abc", ends with the usage message again.
				price = Double.parseDouble(args[1]);
			} catch(NumberFormatException e) {
				sender.sendMessage(ChatColor.RED + "Usage: /setprice <ID> <price>");
				return true;
			}
			
			// The key is the enum name, e.g. SellWand.Prices.DIAMOND; an existing entry is
			// overwritten with set.
			if(config.contains("SellWand.Prices." + material)) {
				config.set("SellWand.Prices." + material, price);
				// The template's {material} and {price} are filled in, e.g. DIAMOND and 12.5.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.SetPrice").replace("{material}", material.toString()).replace("{price}", price.toString())));
				return true;
			}
			
			// A material with no price yet is recorded through addDefault rather than set.
			config.addDefault("SellWand.Prices." + material, price);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.SetPrice").replace("{material}", material.toString()).replace("{price}", price.toString())));
			return true;
		}
		return false;
	}

}
