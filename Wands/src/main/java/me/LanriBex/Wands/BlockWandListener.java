/*
 * Compacts ore items in a right-clicked chest into their block forms while the player holds the
 * block wand. The single handler compares the held item with a wand freshly built by
 * Utils.blockWand(), cancels the interaction, then walks the chest's slots and turns each enabled
 * stack of nine or more into blocks at nine items per block. Per-material switches and player
 * messages are read from the plugin config through Main.getInstance(). A chest holding none of the
 * seven materials gets a message, and so does any other clicked block.
 */
package me.LanriBex.Wands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BlockWandListener implements Listener {

	/**
	 * HIGH priority with ignoreCancelled means this runs after lower-priority listeners and is
	 * skipped if one of them already cancelled the event.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onChestClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		Block block = e.getClickedBlock();

		if (e.getItem() == null) { return; }

		ItemStack item = e.getItem();
		// ItemStack.equals also compares amount and meta, so the held stack must be a single wand
		// built from the current config; holding two stacked wands, or a wand made before its name
		// or lore was changed, does nothing.
		if (!(item.equals(Utils.blockWand()))) {
			return;
		}

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

			if (block.getType() == Material.CHEST) {
				// Cancelling keeps the chest from opening, so the player only sees the result of
				// the conversion.
				e.setCancelled(true);
				Chest chest = (Chest) e.getClickedBlock().getState();
				Inventory inv = chest.getInventory();

				// contains(Material) matches any amount, so this message appears only when none of
				// the seven materials is in the chest at all.
				if (!inv.contains(Material.COAL) && !inv.contains(Material.REDSTONE) && !inv.contains(Material.LAPIS_LAZULI) && !inv.contains(Material.GOLD_INGOT) && !inv.contains(Material.IRON_INGOT) && !inv.contains(Material.DIAMOND) && !inv.contains(Material.EMERALD)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.BlockWandNoOres")));
				}

				for (ItemStack stack : inv.getContents()) {


					// Re-checked on every slot, so once conversions have used up all seven
					// materials the remaining slots are passed over.
					if (inv.contains(Material.COAL) || 
							inv.contains(Material.REDSTONE)	||
							inv.contains(Material.LAPIS_LAZULI) ||
							inv.contains(Material.GOLD_INGOT) ||
							inv.contains(Material.IRON_INGOT) ||
							inv.contains(Material.DIAMOND) ||
							inv.contains(Material.EMERALD)) {

						if (stack != null) {	
							if (stack.getType() == Material.COAL) { /* COAL */
								// Each material has its own switch under BlockWand.OresEnabled;
								// when it is false the stack is left as it is.
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Coal")) {

									// Stacks under nine are left alone, since they cannot make a
									// single block.
									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											// removeItem takes this many coal from any coal stacks
											// in the chest, not only from this slot. Example: 18
											// coal gives 2 coal blocks and leaves no coal.
											inv.removeItem(new ItemStack(Material.COAL, stack.getAmount()));
											inv.addItem(new ItemStack(Material.COAL_BLOCK, stack.getAmount() / 9));

										} else {

											// Only whole blocks are made. Example: 23 coal gives d
											// = 5 and finalamount = (23 - 5) / 9 = 2, so 18 coal
											// are removed, 2 blocks added and 5 coal stay.
											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											// Checked before removal, so if the blocks will not
											// fit this slot is skipped and its coal is kept.
											if (!Utils.hasRoom(inv, new ItemStack(Material.COAL_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.COAL, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.COAL_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() == Material.REDSTONE) { /* REDSTONE */
								// Same steps as coal, switched by the Redstone key and producing
								// redstone blocks.
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Redstone")) {

									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											inv.removeItem(new ItemStack(Material.REDSTONE, stack.getAmount()));
											inv.addItem(new ItemStack(Material.REDSTONE_BLOCK, stack.getAmount() / 9));

										} else {

											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											if (!Utils.hasRoom(inv, new ItemStack(Material.REDSTONE_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.REDSTONE, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.REDSTONE_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() == Material.LAPIS_LAZULI) { /* LAPIS */
								// Same steps as coal, switched by the Lapis key.
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Lapis")) {

									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											inv.removeItem(new ItemStack(Material.LAPIS_LAZULI, stack.getAmount()));
											inv.addItem(new ItemStack(Material.LAPIS_BLOCK, stack.getAmount() / 9));

										} else {

											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											if (!Utils.hasRoom(inv, new ItemStack(Material.LAPIS_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.LAPIS_LAZULI, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.LAPIS_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() == Material.GOLD_INGOT) { /* GOLD */
								// Same steps as coal for gold ingots, switched by the Gold key.
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Gold")) {

									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											inv.removeItem(new ItemStack(Material.GOLD_INGOT, stack.getAmount()));
											inv.addItem(new ItemStack(Material.GOLD_BLOCK, stack.getAmount() / 9));

										} else {

											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											if (!Utils.hasRoom(inv, new ItemStack(Material.GOLD_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.GOLD_INGOT, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.GOLD_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() == Material.IRON_INGOT) { /* IRON */
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Iron")) {

									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											inv.removeItem(new ItemStack(Material.IRON_INGOT, stack.getAmount()));
											inv.addItem(new ItemStack(Material.IRON_BLOCK, stack.getAmount() / 9));

										} else {

											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											if (!Utils.hasRoom(inv, new ItemStack(Material.IRON_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.IRON_INGOT, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.IRON_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() == Material.DIAMOND) { /* DIAMOND */
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Diamond")) {

									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											inv.removeItem(new ItemStack(Material.DIAMOND, stack.getAmount()));
											inv.addItem(new ItemStack(Material.DIAMOND_BLOCK, stack.getAmount() / 9));

										} else {

											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											if (!Utils.hasRoom(inv, new ItemStack(Material.DIAMOND_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.DIAMOND, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.DIAMOND_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() == Material.EMERALD) { /* EMERALD */
								if (Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Emerald")) {

									if (stack.getAmount() >= 9) {
										if (stack.getAmount() % 9 == 0) {

											inv.removeItem(new ItemStack(Material.EMERALD, stack.getAmount()));
											inv.addItem(new ItemStack(Material.EMERALD_BLOCK, stack.getAmount() / 9));

										} else {

											int d = stack.getAmount() % 9;
											int finalamount = ((stack.getAmount() - d) / 9);
											if (!Utils.hasRoom(inv, new ItemStack(Material.EMERALD_BLOCK, finalamount))) { continue; }

											inv.removeItem(new ItemStack(Material.EMERALD, stack.getAmount() - d));
											inv.addItem(new ItemStack(Material.EMERALD_BLOCK, finalamount));

										}

									}

								}
							} else if (stack.getType() != null) {
								// Empty slots need no work; the loop moves on to the next slot
								// either way.
								if (stack.getType() == Material.AIR) {
									continue;
								}
							}

						}

					}



				}
			} else {

				// Right-clicking any block other than a chest with the wand sends this configured
				// message instead.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NotAChest")));

			}

		} else {

			// Any action other than right-clicking a block is ignored.
			return;

		}

	}

}
