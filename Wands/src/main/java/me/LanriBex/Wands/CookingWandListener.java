/*
 * Cooks raw food in a right-clicked chest while the player holds the cooking wand, one cooked item
 * for each raw one. The handler compares the held item with a wand freshly built by
 * Utils.cookingWand(), cancels the interaction, then checks each slot against eight raw foods,
 * each switched on or off under CookingWand.FoodEnabled in the config. Unlike the block wand
 * handler it runs at default priority and also for events that are already cancelled, makes no
 * room check, and sends no message when there is nothing to cook.
 */
package me.LanriBex.Wands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CookingWandListener implements Listener {

	@EventHandler
	public void onChestClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		Block block = e.getClickedBlock();

		if (e.getItem() == null) { return; }

		ItemStack item = e.getItem();
		// equals also compares amount and meta, so only a single wand that matches the current
		// config triggers this.
		if (!(item.equals(Utils.cookingWand()))) {
			return;
		}

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

			if (block.getType() == Material.CHEST) {
				// Cancelling keeps the chest from opening.
				e.setCancelled(true);
				Chest chest = (Chest) e.getClickedBlock().getState();
				Inventory inv = chest.getInventory();

				// Read once here and reused for every slot's switch check.
				FileConfiguration config = Main.getInstance().getConfig();

				for (ItemStack stack : inv.getContents()) {

					if (stack != null) {

						if (stack.getType() == Material.PORKCHOP) {

							if (config.getBoolean("CookingWand.FoodEnabled.Porkchop")) {

								// The whole stack is cooked one-for-one. Example: 10 raw porkchops
								// become 10 cooked porkchops; removeItem takes them from any
								// porkchop stacks, so a second stack of 10 is handled when the
								// loop reaches its slot.
								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.PORKCHOP, amount));
								inv.addItem(new ItemStack(Material.COOKED_PORKCHOP, amount));

							}

						} else if (stack.getType() == Material.COD) {

							if (config.getBoolean("CookingWand.FoodEnabled.Cod")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.COD, amount));
								inv.addItem(new ItemStack(Material.COOKED_COD, amount));

							}

						} else if (stack.getType() == Material.SALMON) {

							if (config.getBoolean("CookingWand.FoodEnabled.Salmon")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.SALMON, amount));
								inv.addItem(new ItemStack(Material.COOKED_SALMON, amount));

							}

						} else if (stack.getType() == Material.BEEF) {

							if (config.getBoolean("CookingWand.FoodEnabled.Beef")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.BEEF, amount));
								inv.addItem(new ItemStack(Material.COOKED_BEEF, amount));

							}

						} else if (stack.getType() == Material.CHICKEN) {

							if (config.getBoolean("CookingWand.FoodEnabled.Chicken")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.CHICKEN, amount));
								inv.addItem(new ItemStack(Material.COOKED_CHICKEN, amount));

							}

						} else if (stack.getType() == Material.POTATO) {

							if (config.getBoolean("CookingWand.FoodEnabled.Potato")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.POTATO, amount));
								inv.addItem(new ItemStack(Material.BAKED_POTATO, amount));

							}

						} else if (stack.getType() == Material.RABBIT) {

							if (config.getBoolean("CookingWand.FoodEnabled.Rabbit")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.RABBIT, amount));
								inv.addItem(new ItemStack(Material.COOKED_RABBIT, amount));

							}

						} else if (stack.getType() == Material.MUTTON) {

							if (config.getBoolean("CookingWand.FoodEnabled.Mutton")) {

								int amount = stack.getAmount();

								inv.removeItem(new ItemStack(Material.MUTTON, amount));
								inv.addItem(new ItemStack(Material.COOKED_MUTTON, amount));

							}

						} else if (stack.getType() != null) {

							// Empty slots need no work; the loop moves on either way.
							if (stack.getType() == Material.AIR) {
								continue;
							}

						}

					}

				}

			} else {

				// Right-clicking any block other than a chest with the wand sends the configured
				// message.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NotAChest")));

			}

		} else {

			// Actions other than right-clicking a block are ignored.
			return;

		}
	}

}
