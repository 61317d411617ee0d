/*
 * Runs the game through the operator-only /t command. With one argument it handles start, pause,
 * replay, stop and info, and with three, "team <colour> <name>", it moves a player into a team.
 * Start moves GameState from WAITING to STARTED, loads teams from Main and drops empty ones. It
 * then starts the scoreboard timers, resets every online player and teleports them through
 * Locations. Pause and replay flip the pause flag on Main's SBUtils task, and team moves are
 * refused once the game has started.
 */
package fr.zalranix.commands;

import fr.zalranix.Main;
import fr.zalranix.runnables.RefreshScoreboard;
import fr.zalranix.utils.GameState;
import fr.zalranix.utils.GameUtils;
import fr.zalranix.utils.Locations;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TCommand implements CommandExecutor {

	/**
	 * Plugin instance passed in at construction, used for teams, the scoreboard task and
	 * scheduling the timers.
	 */
	private Main main;
	
	public TCommand(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			// A non-operator, or any other label, falls through to the final false with no
			// message.
			if (label.equalsIgnoreCase("t") && p.isOp()) {
				
				GameUtils gu = new GameUtils();
				
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("start")){
						// Start works only from WAITING, so a second start while a game runs is
						// refused.
						if(GameState.isState(GameState.WAITING)) {
							// Teams are loaded before empty ones are filtered, so the filter sees
							// the loaded team list.
							main.loadTeams();
							// A team with no player takes no part in the game, so it doesn't count in the
							// victory checks.
							main.getTeams().removeIf(team -> team.getSize() == 0);
							GameState.setState(GameState.STARTED);
							// The SBUtils task starts at once and repeats every 20 ticks, about
							// once a second.
							main.getSBUtils().runTaskTimer(main, 0, 20);
							
							// Every online player is reset the same way, whether or not they are
							// in a team.
							for(Player all : Bukkit.getOnlinePlayers()){
								all.getInventory().clear();
								all.setExp(0);
								all.setLevel(0);
								all.setGameMode(GameMode.SURVIVAL);
								all.setHealth(20);
								all.setFoodLevel(20);
								all.setSaturation(20);
								
								// Resistance lasts 1200 ticks, one minute at 20 ticks per second,
								// with amplifier 240.
								all.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,  1200, 240));
							}
							
							Locations loc = new Locations();
							
							// On the same Locations instance, addLocation runs before
							// teleportPlayers.
							loc.addLocation();
							loc.teleportPlayers();
							
							// A second timer with the same period as the SBUtils task.
							RefreshScoreboard rsb = new RefreshScoreboard(main);
							rsb.runTaskTimer(main, 0, 20);
						} else {
							p.sendMessage(gu.getPrefix() + "§c§lErreur : §eUne partie est déjà en cours");
							return false;
						}
					} else if(args[0].equalsIgnoreCase("pause")){
						// Pause only checks the pause flag and doesn't check GameState.
						if(!main.getSBUtils().isPause()){
							main.getSBUtils().setPause(true);
							
							Bukkit.broadcastMessage(gu.getPrefix() + ChatColor.GREEN + "La pause a été activée avec succès !");
						} else {
							p.sendMessage(gu.getPrefix() + ChatColor.DARK_RED + "Le jeu est déjà en pause ou n'a pas encore commencé !");
						}
					} else if(args[0].equalsIgnoreCase("replay")){
						// Replay clears the flag only when it is set. Otherwise the sender is told
						// the game is already running.
						if(main.getSBUtils().isPause()){
							main.getSBUtils().setPause(false);
							Bukkit.broadcastMessage(gu.getPrefix() + ChatColor.GREEN + "Le jeu a été relancé avec succès !");
						} else {
							p.sendMessage(gu.getPrefix() + ChatColor.DARK_RED + "Le jeu est déjà en cours !");
						}
					} else if(args[0].equalsIgnoreCase("stop")){
						if(GameState.isState(GameState.STARTED)) {
							// Stop only sends a message through GameUtils, and GameState is not
							// changed here.
							gu.sendStopAfterConfirmMessage(p);
						} else {
							p.sendMessage(gu.getPrefix() + "§c§lErreur : §eLa partie n'a pas commencé");
						}
					} else if(args[0].equalsIgnoreCase("info")){
						gu.sendInfoPluginMessage(p);
					}
					// An unrecognised single argument gets no reply.
					return false;
					
				} else if(args.length == 3) {
					if(args[0].equalsIgnoreCase("team")) {
						// Team changes are refused once the game is STARTED, and the sender gets
						// the message from GameUtils.
						if (GameState.getState() == GameState.STARTED) {
							gu.sendAlreadyStarted(p);
							
						} else if(args[1].equalsIgnoreCase("rouge")) {
							// The colour name picks a team by its position in main.getTeams():
							// rouge 0, bleu 1, jaune 2, orange 3, blanc 4, vert 5, rose 6, gris 7.
							// The list therefore needs at least eight entries in that order.
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								// A player already in a team is removed first, so after the move
								// they belong to exactly the chosen team.
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(0));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(0));
								}
							} else {
								// An offline or unknown target name stops here with an error.
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("bleu")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(1));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(1));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("jaune")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(2));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(2));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("orange")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(3));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(3));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("blanc")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(4));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(4));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("vert")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(5));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(5));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("rose")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(6));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(6));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						} else if(args[1].equalsIgnoreCase("gris")) {
							Player target = Bukkit.getPlayer(args[2]);
							if (target != null) {
								if (!main.checkIfPlayerIsInTeam(target)) {
									main.addPlayer(target, main.getTeams().get(7));
								} else {
									main.removePlayer(target);
									main.addPlayer(target, main.getTeams().get(7));
								}
							} else {
								p.sendMessage(gu.getPrefix() + ChatColor.RED + "Ce joueur n'est pas connecté !");
								return false;
							}
						}
					}
				} else {
					// Any argument count other than 1 or 3, including none, shows the help text.
					gu.sendHelpTaupeCommand(p);
					return true;
				}
			}
		}
		return false;
	}
}
