/* Stand-in server console for playing Wands here: starts the stand-in server with the plug-in (data folder
   plugins/Wands) and reads a player's actions from standard input, one a line, until the input ends. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.StringJoiner;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import net.milkbowl.vault.economy.Economy;

public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins/Wands"), System.out);
		Block chest = new Block(Material.CHEST);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].isEmpty()) {
					continue;
				} else if (words[0].equals("join") && words.length > 1) {
					server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				} else if (words[0].equals("chest") && words.length == 3) {
					((Chest) chest.getState()).getInventory().addItem(new ItemStack(material(words[1]), Integer.parseInt(words[2])));
				} else if (words[0].equals("show")) {
					show(server, chest);
				} else if (words.length > 1 && words[1].startsWith("/")) {
					server.dispatchCommand(words[0].equals("console") ? server.getConsoleSender() : player(server, words[0]),
							line.substring(line.indexOf('/') + 1).trim());
				} else if (words.length > 2 && (words[1].equals("right-click") || words[1].equals("left-click"))) {
					Player player = player(server, words[0]);
					Material material = material(words[2]);
					ItemStack item = player.getInventory().getItem(words.length > 3 ? Integer.parseInt(words[3]) : 0);
					server.getPluginManager().callEvent(new PlayerInteractEvent(player,
							words[1].equals("right-click") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, item,
							material == Material.CHEST ? chest : new Block(material)));
				} else {
					throw new IllegalArgumentException("unknown line: " + line.trim());
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println("error: " + e.getMessage());
			}
		}
	}

	private static Material material(String name) {
		Material material = Material.getMaterial(name);
		if (material == null) {
			throw new IllegalArgumentException("unknown material: " + name);
		}
		return material;
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("unknown player: " + name);
		}
		return player;
	}

	private static void show(Server server, Block chest) {
		System.out.println("chest: " + describe(((Chest) chest.getState()).getInventory()));
		Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
		for (Player player : server.getOnlinePlayers()) {
			System.out.println(player.getName() + ": " + describe(player.getInventory()) + "; balance " + economy.getBalance(player));
		}
	}

	private static String describe(Inventory inventory) {
		StringJoiner items = new StringJoiner(", ").setEmptyValue("empty");
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				String name = item.getItemMeta().getDisplayName();
				items.add(item.getAmount() + " " + item.getType() + (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\""));
			}
		}
		return items.toString();
	}
}
