/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	RED('c');

	public static final char COLOR_CHAR = '\u00A7';

	private static final String CODES = "0-9a-fk-orA-FK-OR";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar before a colour or format code into the colour character. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([" + CODES + "])").matcher(textToTranslate)
				.replaceAll(match -> COLOR_CHAR + match.group(1).toLowerCase());
	}

	public static String stripColor(String input) {
		// Null input throws here; Bukkit's stripColor returns null.
		return input.replaceAll(COLOR_CHAR + "[" + CODES + "]", "");
	}
}
