/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;

	private File dataFolder;

	private final Map<String, PluginCommand> commands = new HashMap<>();

	private FileConfiguration config;

	/** Called by the server before onEnable, with the commands plugin.yml lists. */
	public final void init(Server server, File dataFolder, Collection<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		commandNames.forEach(name -> commands.put(name, new PluginCommand()));
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	/** The command plugin.yml lists under that name, or null. */
	public PluginCommand getCommand(String name) {
		// Case-sensitive here; Bukkit lowercases the name and also finds aliases.
		return commands.get(name);
	}

	/** Copies the jar's config.yml into the data folder when it is not there yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(jar, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The data folder's config.yml, with the jar's as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			try (InputStream jar = getClass().getResourceAsStream("/config.yml");
					InputStream saved = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
				config = FileConfiguration.load(saved, FileConfiguration.load(jar, null));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
