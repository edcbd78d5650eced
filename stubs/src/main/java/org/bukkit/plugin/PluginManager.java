/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method, EventHandler settings) {
	}

	/** Kept in priority order, LOWEST first. */
	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Bukkit also finds the class's non-public handlers; here only public ones register.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler settings = method.getAnnotation(EventHandler.class);
			if (settings != null) {
				handlers.add(new Handler(listener, method, settings));
			}
		}
		handlers.sort(Comparator.comparing((Handler handler) -> handler.settings().priority()));
	}

	/** Calls each handler in priority order, skipping ignoreCancelled handlers once the event is cancelled. */
	public void callEvent(PlayerInteractEvent event) {
		for (Handler handler : handlers) {
			if (handler.settings().ignoreCancelled() && event.isCancelled()) {
				continue;
			}
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
