/*
 * Turns ores in a chest into their smelted item when a player right-clicks the chest while holding
 * the smelting wand. Each of seven ore types has its own switch under SmeltingWand.OresEnabled in
 * the config, and a disabled ore or any other item stays as it is. Other blocks only get the
 * NotAChest message, and the click is cancelled only once a chest is being processed.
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

@SuppressWarnings("deprecation")
public class SmeltingWandListener implements Listener{

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onChestClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Block block = e.getClickedBlock();
		if(e.getItem() == null) return;
		ItemStack item = e.getItem();
		// The held stack must equal a newly built smelting wand, amount included, or the event is
		// ignored.
		if(!item.equals(Utils.smeltingWand())) return;
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(block.getType() != Material.CHEST) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NotAChest")));
			return;
		}
		// Cancelling stops the chest's normal interaction from running after the conversion.
		e.setCancelled(true);
		Chest chest = (Chest) e.getClickedBlock().getState();
		Inventory inv = chest.getInventory();
		
		// Replace each enabled ore stack with the same amount of its smelted item
		for(ItemStack i : inv.getContents()) {
			// getContents has one entry per slot, with null for empty slots, so those are skipped
			// before any type check.
			if(i == null) {
				continue;
			}else if(i.getType() == Material.COAL_ORE) {
				// The config is read again for each ore stack, and a missing key reads as false,
				// so that ore is left unsmelted.
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Coal")) continue;
				// The amount is saved before removal so that the product matches it: 20 iron ore
				// become 20 iron ingots.
				int amount = i.getAmount();
				// removeItem takes that many items of this kind from the inventory, and addItem
				// then places the product into stacks or slots where it fits.
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.COAL, amount));
			}else if(i.getType() == Material.REDSTONE_ORE) {
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Redstone")) continue;
				int amount = i.getAmount();
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.REDSTONE, amount));
			}else if(i.getType() == Material.LAPIS_ORE) {
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Lapis")) continue;
				int amount = i.getAmount();
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.LAPIS_LAZULI, amount));
			}else if(i.getType() == Material.IRON_ORE) {
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Iron")) continue;
				int amount = i.getAmount();
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.IRON_INGOT, amount));
			}else if(i.getType() == Material.GOLD_ORE) {
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Gold")) continue;
				int amount = i.getAmount();
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.GOLD_INGOT, amount));
			}else if(i.getType() == Material.DIAMOND_ORE) {
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Diamond")) continue;
				int amount = i.getAmount();
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.DIAMOND, amount));
			}else if(i.getType() == Material.EMERALD_ORE) {
				if(!Main.getInstance().getConfig().getBoolean("SmeltingWand.OresEnabled.Emerald")) continue;
				int amount = i.getAmount();
				inv.removeItem(i);
				inv.addItem(new ItemStack(Material.EMERALD, amount));
			}else if(i.getType() != null && i.getType() == Material.AIR) {
				continue;
			}
		}
	}
}
