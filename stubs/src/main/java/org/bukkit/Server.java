/* Stand-in of a Minecraft server for building and running Wands here: it loads the plug-in from plugin.yml,
   holds the online players and a console, hands commands to their executors and offers an in-memory economy
   as Vault's Economy service. Not a real server. */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;

public class Server {

	private final PrintStream out;

	private final PluginManager pluginManager = new PluginManager();

	private final ServicesManager servicesManager = new ServicesManager();

	private final Map<String, Player> players = new LinkedHashMap<>();

	private final CommandSender console = new CommandSender() {

		@Override
		public void sendMessage(String message) {
			tell(this, message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "console";
		}
	};

	private final JavaPlugin plugin;

	/** Starts with Vault's economy registered, then creates, sets up and enables the plug-in plugin.yml names. */
	@SuppressWarnings("unchecked")
	public Server(File dataFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Double> balances = new HashMap<>();
		servicesManager.register(Economy.class, new Economy() {

			@Override
			public void depositPlayer(Player player, double amount) {
				balances.merge(player.getName(), amount, Double::sum);
			}

			@Override
			public double getBalance(Player player) {
				return balances.getOrDefault(player.getName(), 0.0);
			}
		});
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, dataFolder, ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, List.of(permissions));
		players.put(name, player);
		return player;
	}

	public Player getPlayerExact(String name) {
		// Names match case-sensitively here; Bukkit's getPlayerExact ignores case.
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		// A live view that can be changed here; Bukkit's online players cannot be modified.
		return players.values();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** Prints what a sender is told as [name] text, colour codes removed. */
	public void tell(CommandSender sender, String message) {
		out.println("[" + sender.getName() + "] " + ChatColor.stripColor(message));
	}

	/** Runs a command line (without its slash) for the sender, as its executor answers. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			return false;
		}
	}
}
