// Stand-in of the Spigot 1.8.8 server, not the server: what runs a plugin command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
