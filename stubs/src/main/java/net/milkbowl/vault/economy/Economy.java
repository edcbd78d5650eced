/* Stand-in of Vault's Economy API for building and running Wands here: only the members the plug-in and the stand-in server call. */
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	/**
	 * Vault's depositPlayer returns an EconomyResponse; this stub's returns nothing.
	 */
	void depositPlayer(Player player, double amount);

	double getBalance(Player player);
}
