/*
 * Lets a taupe reveal themself once during a STARTED game. The taupe receives a golden apple, the
 * whole server is told their name and former team, and they leave that team. The win check runs
 * and nametags are refreshed. Players who already revealed are kept by UUID in this executor's
 * list.
 */
package fr.zalranix.commands;

import fr.zalranix.Main;
import fr.zalranix.utils.GameState;
import fr.zalranix.utils.GameUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RevealCommand implements CommandExecutor {
	
	/**
	 * UUIDs of players who have already revealed. Entries are added here and never removed in this
	 * class.
	 */
	private ArrayList<UUID> used_reveal = new ArrayList<>();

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
				if(Main.getInstance().getTaupe().containsKey(p.getUniqueId())) {
					if(!used_reveal.contains(p.getUniqueId())) {
						addGoldenApple(p);
						p.sendMessage(gu.getPrefix() + "§2§lReveal : §eVous avez bien reçu votre kit et vous avez bien été révélé aux autres joueurs");
						// The broadcast reads the player's team tag and name before the player
						// leaves that team below.
						Bukkit.broadcastMessage(gu.getPrefix() + "§2§lReveal : §eLe joueur §c" + p.getName() + " §eest une taupe, il était dans l'équipe " + Main.getInstance().getTeam(p).getTag() + Main.getInstance().getTeam(p).getName());
						// A reveal that leaves the team with no member eliminates it as a death would. The
						// player leaves the team after the check, even if it was just eliminated.
						Main.getInstance().checkWinTeam(p);
						Main.getInstance().getTeam(p).removePlayer(p);
						// Recorded only after a successful reveal, so a later call takes the
						// already-used branch.
						used_reveal.add(p.getUniqueId());
						// Nametags are refreshed after the team change so the display matches the
						// new membership.
						Main.getInstance().getCustomScoreboard().updateNameTag();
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
	 * Adds one golden apple. Items that don't fit are returned by addItem and ignored, so a full
	 * inventory gets nothing.
	 */
	private void addGoldenApple(Player p) {
		ItemStack golden_apple = new ItemStack(Material.GOLDEN_APPLE, 1);
		p.getInventory().addItem(golden_apple);
	}

	/**
	 * Returns the list itself, not a copy, so a caller sees and can change the list checked above.
	 */
	public ArrayList<UUID> getUsedReveal(){
		return used_reveal;
	}
}
