/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, Object> providers = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	public void unregister(Object provider) {
		// Removes only one entry; Bukkit drops every registration of that provider.
		providers.values().remove(provider);
	}

	/** The service's provider, or null when none is registered. */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return providers.containsKey(service) ? new RegisteredServiceProvider<>(service.cast(providers.get(service))) : null;
	}
}
