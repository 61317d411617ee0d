// Stand-in of the Spigot 1.8.8 server, not the server: the chat colours that ZalraNix names.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GREEN('a'), DARK_RED('4'), DARK_PURPLE('5'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
