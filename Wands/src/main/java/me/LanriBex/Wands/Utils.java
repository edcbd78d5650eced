/*
 * Static helpers shared by the wand commands and listeners: building wand items from config,
 * giving them to players, translating '&' colour codes, sell price lookup and an inventory
 * capacity check. Each wand builder makes a new ItemStack from the config as it is at call time,
 * and the listeners compare held items against that new item. So changing a wand's material, name,
 * lore or enchant setting changes which items count as that wand.
 */
package me.LanriBex.Wands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

	/**
	 * Returns a new list with '&' codes turned into colour codes; the input list is not changed,
	 * and an empty list gives an empty list.
	 */
	public static List<String> listTranslate(List<String> list) {

		List<String> converted = new ArrayList<>();

		for (String string : list) {
			converted.add(ChatColor.translateAlternateColorCodes('&', string));
		}

		return converted;
	}

	/**
	 * Each give helper adds one freshly built wand to the player's inventory.
	 */
	public static void giveBlockWand(Player p) {

		p.getInventory().addItem(blockWand());

	}

	public static void giveSellWand(Player p) {

		p.getInventory().addItem(sellWand());

	}

	public static void giveSmeltingWand(Player p) {

		p.getInventory().addItem(smeltingWand());

	}

	public static void giveCookingWand(Player p) {

		p.getInventory().addItem(cookingWand());

	}

	/**
	 * The config path uses the material's enum name, for example SellWand.Prices.DIAMOND.
	 */
	public static boolean hasPrice(Material material) {

		FileConfiguration config = Main.getInstance().getConfig();

		if (config.contains("SellWand.Prices." + material)) {

			return true;
		}

		return false;
	}

	/**
	 * Example: a price of 10.0 with a multiplier of 1.5 returns 15.0. A missing price or
	 * multiplier reads as 0.0 unless the config supplies a default, which makes the result 0.0.
	 */
	public static Double getPrice(Material material) {

		FileConfiguration config = Main.getInstance().getConfig();

		// Configured base price scaled by the global sell multiplier
		Double price = config.getDouble("SellWand.Prices." + material) * config.getDouble("SellWand.Multiplier");

		return price;

	}

	// Whether the inventory's empty slots and stacks of the same item can take all of it
	public static boolean hasRoom(Inventory inv, ItemStack item) {

		// An empty slot adds a full stack of room and a matching stack adds its headroom. Example:
		// one empty slot plus a stack of 60 coal blocks gives 64 + 4 = 68, enough for 2 blocks.
		int room = 0;

		for (ItemStack stack : inv.getContents()) {
			if (stack == null) {
				room += item.getMaxStackSize();
			} else if (stack.isSimilar(item)) {
				room += item.getMaxStackSize() - stack.getAmount();
			}
		}

		return room >= item.getAmount();
	}

	/**
	 * Material, name and lore come from the BlockWand section. The name and lore have their colour
	 * codes translated before they are set on the meta.
	 */
	public static ItemStack blockWand() {

		ItemStack item = new ItemStack(Material.getMaterial(Main.getInstance().getConfig().getString("BlockWand.Material")));

		ItemMeta meta = item.getItemMeta();

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("BlockWand.DisplayName")));

		listTranslate(Main.getInstance().getConfig().getStringList("BlockWand.Lore"));

		meta.setLore(listTranslate(Main.getInstance().getConfig().getStringList("BlockWand.Lore")));

		if (Main.getInstance().getConfig().getBoolean("BlockWand.Enchanted")) {

			// Level 1 Durability, with level limits ignored and then hidden by HIDE_ENCHANTS, so
			// the wand glows without showing an enchantment line.
			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

		}

		item.setItemMeta(meta);

		return item;

	}

	/**
	 * Built the same way from the SmeltingWand section.
	 */
	public static ItemStack smeltingWand() {

		ItemStack item = new ItemStack(Material.getMaterial(Main.getInstance().getConfig().getString("SmeltingWand.Material")));

		ItemMeta meta = item.getItemMeta();

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("SmeltingWand.DisplayName")));

		listTranslate(Main.getInstance().getConfig().getStringList("SmeltingWand.Lore"));

		meta.setLore(listTranslate(Main.getInstance().getConfig().getStringList("SmeltingWand.Lore")));

		if (Main.getInstance().getConfig().getBoolean("SmeltingWand.Enchanted")) {

			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

		}

		item.setItemMeta(meta);

		return item;

	}

	/**
	 * Built the same way from the CookingWand section; CookingWandListener compares held items
	 * against this.
	 */
	public static ItemStack cookingWand() {

		ItemStack item = new ItemStack(Material.getMaterial(Main.getInstance().getConfig().getString("CookingWand.Material")));

		ItemMeta meta = item.getItemMeta();

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("CookingWand.DisplayName")));

		listTranslate(Main.getInstance().getConfig().getStringList("CookingWand.Lore"));

		meta.setLore(listTranslate(Main.getInstance().getConfig().getStringList("CookingWand.Lore")));

		if (Main.getInstance().getConfig().getBoolean("CookingWand.Enchanted")) {

			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

		}

		item.setItemMeta(meta);

		return item;

	}

	/**
	 * Built the same way from the SellWand section.
	 */
	public static ItemStack sellWand() {

		ItemStack item = new ItemStack(Material.getMaterial(Main.getInstance().getConfig().getString("SellWand.Material")));

		ItemMeta meta = item.getItemMeta();

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("SellWand.DisplayName")));

		listTranslate(Main.getInstance().getConfig().getStringList("SellWand.Lore"));

		meta.setLore(listTranslate(Main.getInstance().getConfig().getStringList("SellWand.Lore")));

		if (Main.getInstance().getConfig().getBoolean("SellWand.Enchanted")) {

			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

		}

		item.setItemMeta(meta);

		return item;

	}

}
