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
public class BlockWandListener implements Listener{
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onChestClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Block block = e.getClickedBlock();
		if(e.getItem() == null) return;
		ItemStack item = e.getItem();
		if(!item.equals(Utils.blockWand())) return;
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(block.getType() != Material.CHEST) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NotAChest")));
			return;
		}
		e.setCancelled(true);
		Chest chest = (Chest) e.getClickedBlock().getState();
		Inventory inv = chest.getInventory();
		
		// Compress every stack of 9 or more into blocks, keeping the remainder as items
		for(ItemStack i : inv.getContents()) {
			if(!inv.contains(Material.COAL) && !inv.contains(Material.REDSTONE) && !inv.contains(Material.LAPIS_LAZULI) && !inv.contains(Material.GOLD_INGOT) && !inv.contains(Material.IRON_INGOT) && !inv.contains(Material.DIAMOND) && !inv.contains(Material.EMERALD)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.BlockWandNoOres")));
			}else if(i == null) {
				continue;
			}else if(i.getType() == Material.COAL) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Coal")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.COAL, i.getAmount()));
					inv.addItem(new ItemStack(Material.COAL_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.COAL, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.COAL_BLOCK, total));
				}
			}else if(i.getType() == Material.REDSTONE) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Redstone")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.REDSTONE, i.getAmount()));
					inv.addItem(new ItemStack(Material.REDSTONE_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.REDSTONE, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.REDSTONE_BLOCK, total));
				}
			}else if(i.getType() == Material.LAPIS_LAZULI) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Lapis")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.LAPIS_LAZULI, i.getAmount()));
					inv.addItem(new ItemStack(Material.LAPIS_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.LAPIS_LAZULI, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.LAPIS_BLOCK, total));
				}
			}else if(i.getType() == Material.GOLD_INGOT) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Gold")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.GOLD_INGOT, i.getAmount()));
					inv.addItem(new ItemStack(Material.GOLD_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.GOLD_INGOT, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.GOLD_BLOCK, total));
				}
			}else if(i.getType() == Material.IRON_INGOT) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Iron")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.IRON_INGOT, i.getAmount()));
					inv.addItem(new ItemStack(Material.IRON_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.IRON_INGOT, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.IRON_BLOCK, total));
				}
			}else if(i.getType() == Material.DIAMOND) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Diamond")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.DIAMOND, i.getAmount()));
					inv.addItem(new ItemStack(Material.DIAMOND_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.DIAMOND, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.DIAMOND_BLOCK, total));
				}
			}else if(i.getType() == Material.EMERALD) {
				if(!Main.getInstance().getConfig().getBoolean("BlockWand.OresEnabled.Emerald")) continue;
				if(i.getAmount() < 9) continue;
				if(i.getAmount() % 9 == 0) {
					inv.removeItem(new ItemStack(Material.EMERALD, i.getAmount()));
					inv.addItem(new ItemStack(Material.EMERALD_BLOCK, (i.getAmount() / 9)));
				}else {
					int sub = i.getAmount() % 9;
					int total = (i.getAmount() - sub) / 9;
					inv.removeItem(new ItemStack(Material.EMERALD, (i.getAmount() - sub)));
					inv.addItem(new ItemStack(Material.EMERALD_BLOCK, total));
				}
			}else if(i.getType() != null && i.getType() == Material.AIR) {
				continue;
			}
		}
	}
}
