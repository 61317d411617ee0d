/*
 * Gives the taupe kit once to a player who is a key in Main's taupe map while the game is STARTED.
 * Used players are remembered by UUID in this executor's list, which getUsedKit exposes.
 */
package fr.zalranix.commands;

import fr.zalranix.Main;
import fr.zalranix.utils.GameState;
import fr.zalranix.utils.GameUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCommand implements CommandExecutor {
	
	/**
	 * UUIDs of players who already got the kit. Entries are added here and never removed in this
	 * class.
	 */
	private ArrayList<UUID> used_kit = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED.toString() + "Vous devez être un joueur pour exécuter cette commande !");
			return true;
		}
		
		Player p = (Player) sender;
		
		GameUtils gu = new GameUtils();
		
		// The command takes no arguments, and any argument gets an error.
		if(args.length == 0) {
			if(GameState.isState(GameState.STARTED)) {
				// A player counts as a taupe when their UUID is a key in the map from Main.
				if(Main.getInstance().getTaupe().containsKey(p.getUniqueId())) {
					if(!used_kit.contains(p.getUniqueId())) {
						gu.sendkitTaupe(p);
						p.sendMessage(gu.getPrefix() + "§2§lKit : §eVous avez bien reçu votre kit Taupe");
						// Recorded after the kit is sent, so a second call takes the already-used
						// branch.
						used_kit.add(p.getUniqueId());
					} else {
						p.sendMessage(gu.getPrefix() + "§c§lErreur : §cVous avez déjà utilisé la commande");
					}
				} else {
					p.sendMessage(gu.getPrefix() + "§c§lErreur : §cVous n'êtes pas une taupe");
				}
			} else {
				p.sendMessage(gu.getPrefix() + "§c§lErreur : §cLa partie n'a pas encore commencé");
			}
		} else {
			p.sendMessage(gu.getPrefix() + "§c§lErreur : §cCette commande n'admet pas d'argument");
		}
		return false;
	}
	
	/**
	 * Returns the list itself, not a copy, so a caller sees and can change the list checked above.
	 */
	public ArrayList<UUID> getUsedKit(){
		return used_kit;
	}

}
