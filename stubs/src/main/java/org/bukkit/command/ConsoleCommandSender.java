// Stand-in of the Spigot 1.8.8 server, not the server: the server console; what it is sent is printed.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().log("[console] " + message.replace("\n", "\\n"));
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
