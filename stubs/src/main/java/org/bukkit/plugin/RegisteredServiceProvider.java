/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

	private final T provider;

	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
