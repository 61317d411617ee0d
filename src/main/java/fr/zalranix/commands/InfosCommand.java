/*
 * Answers /infos for a player. It sends his role from GameUtils and, when Main holds him in a
 * taupe group, a second line with the group number and the mate that the group names for him.
 * Senders that are not players get a red refusal instead.
 */
package fr.zalranix.commands;

import fr.zalranix.Main;
import fr.zalranix.utils.GameUtils;
import fr.zalranix.utils.Taupes;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Tells a player his role, and a taupe also his group number and his mate.
 */
public class InfosCommand implements CommandExecutor {

	private Main main;

	public InfosCommand(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a player has a role, so any other sender gets the red message; returning true keeps
		// Bukkit from printing the command's usage.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED.toString() + "Vous devez être un joueur pour exécuter cette commande !");
			return true;
		}

		Player p = (Player) sender;

		GameUtils gu = new GameUtils();

		p.sendMessage(gu.getPrefix() + "§2§lInfos : §eVotre rôle : §c" + gu.getRole(p));
		if(main.isInTaupe(p)) {
			Taupes taupes = main.getTaupe(p);
			p.sendMessage(gu.getPrefix() + "§2§lInfos : §eÉquipe de taupes : §cn°" + taupes.getNumber() + "§e, coéquipier : §c" + taupes.getMate(p));
		}
		return true;
	}

}
