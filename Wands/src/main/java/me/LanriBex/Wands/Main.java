/*
 * Plug-in entry point. onEnable stores the instance for getInstance and saves the default config.
 * It keeps Vault's Economy provider in the static econ field, or null when no provider is
 * registered. It then constructs the five command objects, passing the plug-in to each, and
 * registers one listener per wand with the plugin manager.
 */
package me.LanriBex.Wands;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;

public class Main extends JavaPlugin {

	public static Economy econ;

	private static Main instance;

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {

		instance = this;

		saveDefaultConfig();

		// Without an economy plug-in the other wands still work; the sell wand then leaves chests alone
		RegisteredServiceProvider<Economy> economy = getServer().getServicesManager().getRegistration(Economy.class);
		econ = economy == null ? null : economy.getProvider();

		new BlockWandCommand(this);
		new SellWandCommand(this);
		new SmeltingWandCommand(this);
		new CookingWandCommand(this);
		new SetPriceCommand(this);

		getServer().getPluginManager().registerEvents(new BlockWandListener(), this);
		getServer().getPluginManager().registerEvents(new SellWandListener(), this);
		getServer().getPluginManager().registerEvents(new SmeltingWandListener(), this);
		getServer().getPluginManager().registerEvents(new CookingWandListener(), this);

	}

}
