/*
 * Sells a chest's contents when a player right-clicks it while holding the sell wand, removing
 * each priced stack and paying its value into the player's economy account. Right-clicking any
 * other block with the wand only sends the NotAChest message.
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

public class SellWandListener implements Listener{
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onChestClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Block block = e.getClickedBlock();
		if(e.getItem() == null) return;
		ItemStack item = e.getItem();
		// The held stack must equal a freshly built sell wand, including amount, so a wand stack
		// of a different size is ignored.
		if(!item.equals(Utils.sellWand())) return;
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(block.getType() != Material.CHEST) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NotAChest")));
			return;
		}
		// With no economy hook nothing is sold and the click is left uncancelled.
		if(Main.econ == null) return;
		e.setCancelled(true);
		Chest chest = (Chest) e.getClickedBlock().getState();
		Inventory inv = chest.getInventory();
		
		for(ItemStack i : inv.getContents()) {
			if(i == null) continue;
			if(Utils.hasPrice(i.getType())) {
				// Value is unit price times stack size: price 2.5 with 10 items deposits 25.0.
				Double price = Utils.getPrice(i.getType()) * i.getAmount();
				inv.remove(i);
				Main.econ.depositPlayer(p, price);
			}else {
				continue;
			}
		}
	}
}
