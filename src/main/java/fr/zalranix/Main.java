/*
 * Runs a team game with hidden "taupe" groups as a Bukkit plugin. At enable it loads the teams
 * from the "teams" config section and creates four numbered taupe groups. It then fixes world
 * rules and the world border, registers the listeners and commands, and builds the episode timer
 * and the scoreboard. It holds the shared game state: team and group lists, UUID lookup maps
 * copied from them by loadTeams and loadTaupes, spectators and the episode number. Other classes
 * reach this state through the static instance. While the game is STARTED, a death can remove a
 * team or a group from its list, and checkWin then names a winner once one side alone remains.
 */
package fr.zalranix;

import fr.zalranix.commands.HealthCommand;
import fr.zalranix.commands.InfosCommand;
import fr.zalranix.commands.KitCommand;
import fr.zalranix.commands.RevealCommand;
import fr.zalranix.commands.TCommand;
import fr.zalranix.event.Listeners;
import fr.zalranix.event.ServerListener;
import fr.zalranix.utils.CustomScoreboard;
import fr.zalranix.utils.FireworksTask;
import fr.zalranix.utils.GameState;
import fr.zalranix.utils.GameUtils;
import fr.zalranix.utils.Locations;
import fr.zalranix.utils.Taupes;
import fr.zalranix.utils.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.WorldBorder;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin {
	
	/**
	 * Teams still in play, filled from config at enable; checkWinTeam removes an eliminated team,
	 * so the list size is the number of teams left, which checkWin counts.
	 */
	private ArrayList<Team> teams;
	/**
	 * Player UUID to team lookup, written only by loadTeams; addPlayer and removePlayer change the
	 * Team objects but not this map.
	 */
	private HashMap<UUID, Team> team;
	/**
	 * Taupe groups numbered 1 to 4 at enable; SBTimeUtils drops the groups left empty after its
	 * draw, and checkWinTaupe removes eliminated ones.
	 */
	private ArrayList<Taupes> taupes;
	/**
	 * Player UUID to taupe group lookup, written only by loadTaupes.
	 */
	private HashMap<UUID, Taupes> taupe;
	private ArrayList<UUID> spectator;
	
	/**
	 * Starts at 1 and is raised by SBTimeUtils each time its counter reaches 1200.
	 */
	private int episode;
	/**
	 * Set at the start of onEnable and null before it, so getInstance gives nothing useful
	 * earlier.
	 */
	public static Main instance;
	
	private SBTimeUtils sbutils;
	private CustomScoreboard customScoreboard;
	
    public Main() {
    	teams = new ArrayList<Team>();
    	team = new HashMap<UUID, Team>();
    	taupes = new ArrayList<Taupes>();
    	taupe = new HashMap<UUID, Taupes>();
    	spectator = new ArrayList<UUID>();
    	episode = 1;
    }

    public void onEnable() {
    	instance = this;
		
    	saveDefaultConfig();
		// Each direct key under teams is one team with name and color subkeys; & in the color
		// becomes §, so a value such as &c turns into the chat code §c.
		ConfigurationSection section = getConfig().getConfigurationSection("teams");
		for(String team : section.getKeys(false)) {
			String name = section.getString(team + ".name");
			String tag = section.getString(team + ".color").replace("&", "§");
			teams.add(new Team(name, tag));
		}
		
		// i runs from 1 to 4, giving four groups; at two members each they hold up to eight
		// taupes, one per team when eight teams are loaded.
		for(int i = 1; i < 5; i++) {
			taupes.add(new Taupes(i));
		}
		
		GameUtils game = new GameUtils();
		
		// Exactly eight teams are expected, matching the fixed indices 0 to 7 read by
		// checkIfPlayerIsInTeam.
		if(this.teams.size() != 8) {
			Bukkit.getConsoleSender().sendMessage(game.getPrefix() + ChatColor.RED + "Une erreur est survenue durant le chargement des 8 équipes.");
			Bukkit.shutdown();
		}else{
			Bukkit.getConsoleSender().sendMessage(game.getPrefix() + ChatColor.GREEN + "Les 8 équipes ont été chargées avec succès !");
		}
		
		GameState.setState(GameState.WAITING);
		// The listeners and the scoreboard take sbutils, so sbutils must exist before them. The
		// timer is not scheduled here.
		this.sbutils = new SBTimeUtils();
		registerListener();
		setSettingsOfTheWorlds();
		registerCommands();
		
		// The border is 1500 blocks wide around 0,0, so it reaches 750 blocks in each direction.
		WorldBorder wb = Bukkit.getWorld("world").getWorldBorder();
		wb.setCenter(0, 0);
		wb.setSize(1500);
		
		// Built last, after sbutils exists; addPlayer and the episode rollover in SBTimeUtils call
		// into it, so they depend on onEnable having finished.
		this.customScoreboard = new CustomScoreboard(Main.getInstance(), Main.getInstance().getSBUtils());
    }

    public void onDisable() {
    	Locations locations = new Locations();
		locations.getLocation().clear();
		teams.clear();
		team.clear();
		taupes.clear();
		taupe.clear();
		spectator.clear();
		KitCommand kitCommand = new KitCommand();
		kitCommand.getUsedKit().clear();
		RevealCommand revealCommand = new RevealCommand();
		revealCommand.getUsedReveal().clear();
		customScoreboard.resetScoreboard();
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                            Listener                                //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    private void registerListener() {
    	PluginManager pm = Bukkit.getPluginManager();
    	// Listeners receives the same sbutils instance that the scoreboard gets later, so both
    	// work from one timer.
    	pm.registerEvents(new Listeners(Main.getInstance(), this.sbutils), this);
    	pm.registerEvents(new ServerListener(this), this);
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                             Commandes                              //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    private void registerCommands() {
    	getCommand("kit").setExecutor(new KitCommand());
		getCommand("reveal").setExecutor(new RevealCommand());
		getCommand("health").setExecutor(new HealthCommand());
		getCommand("healthall").setExecutor(new HealthCommand());
		getCommand("infos").setExecutor(new InfosCommand(this));
		getCommand("t").setExecutor(new TCommand(this));
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                           SettingsWorld                            //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    private void setSettingsOfTheWorlds() {
    	//Regénération naturelle
		Bukkit.getWorld("world").setGameRuleValue("naturalRegeneration", "false");
		Bukkit.getWorld("world_nether").setGameRuleValue("naturalRegeneration", "false");
		Bukkit.getWorld("world_the_end").setGameRuleValue("naturalRegeneration", "false");
		
		//Cycle jour/nuit
		Bukkit.getWorld("world").setGameRuleValue("doDaylightCycle", "false");
		// With the daylight cycle off, time 6000 keeps the overworld fixed at midday.
		Bukkit.getWorld("world").setTime(6000);
		
		//Orage
		Bukkit.getWorld("world").setThundering(false);
		
		//PvP
		Bukkit.getWorld("world").setPVP(false);
		// PvP starts off in all three worlds; SBTimeUtils turns it on halfway through episode 3.
		Bukkit.getWorld("world_nether").setPVP(false);
		Bukkit.getWorld("world_the_end").setPVP(false);
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                              Login                                 //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void login(Player player) {
		// Puts the player back into a fresh survival state: empty inventory and armour, no
		// experience, full health, food and saturation, and no potion effects.
		player.getInventory().clear();
		player.setExp(0); //Clear l'expérience
		player.setLevel(0); //Clear les levels
		player.setTotalExperience(0); //Clear l'expérience total
		player.setGameMode(GameMode.SURVIVAL);
		player.getInventory().setArmorContents(null); //Clear l'armure
		player.setHealth(20);
		player.setFoodLevel(20);
		player.setSaturation(20);
		for(PotionEffect potions : player.getActivePotionEffects()){
            player.removePotionEffect(potions.getType());
      }
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                            AddPlayer                               //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void addPlayer(Player player, Team team) {
    	GameUtils game = new GameUtils();

		// A team holds at most four players; the check comes before any change, so a full team
		// leaves the player untouched.
		if(team.getSize() == 4) {
			player.sendMessage(game.getPrefix() + ChatColor.RED + "Cette équipe est déjà complète !");
			return;
		}

		// The tag is built before the player is added; parentheses are stripped only from the text
		// given to sendNewTeam, so a name such as (Rouge) is shown as Rouge.
		String tag = team.getTag() + team.getName();
		team.addPlayer(player);
		
		// Runs after team.addPlayer so that the name tags include the new member.
		customScoreboard.updateNameTag();
		
		player.setDisplayName(team.getTag() + player.getName());
		game.sendNewTeam(player, tag.replace("(", "").replace(")", ""));

    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                            RemovePlayer                            //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void removePlayer(Player player) {
    	// Removes the player from every team that lists the UUID; the UUID lookup map is not
    	// changed here.
    	for(Team team : getTeams()) {
			if(team.getPlayers().contains(player.getUniqueId())) {
				team.removePlayer(player);
			}
		}
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                               Teams                                //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public ArrayList<Team> getTeams() {
		return teams;
	}
    
    /**
     * Copies each team's members into the UUID map, putting or overwriting entries but never
     * removing any; getTeam and isInTeam see only the players present at the last call.
     */
    public void loadTeams() { //Permettre un chargement plus rapide des players dans les équipes
		for(Team myTeam : teams) {
			for(UUID player : myTeam.getPlayers()) {
				team.put(player, myTeam);
			}
		}
	}
    
    /**
     * Returns null for a player missing from the map, which checkWinTeam treats as having no team.
     */
    public Team getTeam(Player player) {
		return team.get(player.getUniqueId());
	}
    
    public boolean isInTeam(Player player) { //Si le joueur est dans une des 8 équipes
		if(team.containsKey(player.getUniqueId())) {
			return true;
		}
		return false;
	}
    
    /**
     * Reads the team lists directly rather than the map, so it sees changes made since loadTeams;
     * it needs at least eight entries in the list, or get throws IndexOutOfBoundsException.
     */
    public boolean checkIfPlayerIsInTeam(Player player) {
        if(getTeams().get(0).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(1).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(2).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(3).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(4).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(5).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(6).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        if(getTeams().get(7).getPlayers().contains(player.getUniqueId())) {
            return true;
        }
        return false;
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                            AddtaupesPlayer                         //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void addPlayerToTaupes(Player player, Taupes taupes) {
		// A group holds at most two players; a full group makes the call return without adding
		// anyone.
		if(taupes.getSize() == 2) {
			return;
		}
		taupes.addPlayer(player);
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                          RemovetaupesPlayer                        //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void removePlayerToTaupes(Player player) {
		for(Taupes taupe : getTaupes()) {
			if(taupe.getPlayers().contains(player.getUniqueId())) {
				taupe.removePlayer(player);
			}
		}
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                               taupes                               //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public ArrayList<Taupes> getTaupes() {
		return taupes;
	}
    
    /**
     * Fills the UUID map from each group's members; SBTimeUtils calls it right after its draw, and
     * entries are put but never removed.
     */
    public void loadTaupes() { //Permettre un chargement plus rapide des players dans les équipes de taupes
		for(Taupes myTaupe : taupes) {
			for(UUID player : myTaupe.getPlayers()) {
				taupe.put(player, myTaupe);
			}
		}
	}
    
    public Taupes getTaupe(Player player) {
		return taupe.get(player.getUniqueId());
	}
    
    /**
     * Adds the player to the first group, in list order, that has fewer than two members; if every
     * group is full the player joins none. With eight draws, groups 1 to 4 end up with two players
     * each.
     */
    public void randomTaupes(Player player) {
    	for(Taupes taupe : taupes) {
			if(taupe.getSize() < 2) {
				addPlayerToTaupes(player, taupe);
				break;
			}
		}
	}
    
    public boolean isInTaupe(Player player) {
		if(taupe.containsKey(player.getUniqueId())) {
			return true;
		}
		return false;
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                            CheckWinTeam                            //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void checkWinTeam(Player player) {
    	GameUtils game = new GameUtils();
    	
		// Outside the STARTED state a death eliminates nothing.
		if(GameState.isState(GameState.STARTED)) {
			Team eliminate = getTeam(player);
			// The team is eliminated when the player who dies is the last one in its list. A taupe
			// who revealed has left that list and does not count.
			if(eliminate != null && eliminate.getSize() == 1 && eliminate.getPlayers().contains(player.getUniqueId())) {
				Bukkit.broadcastMessage(game.getPrefix() + "§7L'équipe " + eliminate.getName().replace("(", "").replace(")", "") + " §7vient d'être éliminée !");

				// Removing the team shrinks getTeams, which is the count checkWin tests.
				if(getTeams().contains(eliminate)) {
					getTeams().remove(eliminate);
				}
				checkWin();
			}
		}
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                            CheckWintaupes                          //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public void checkWinTaupe(Player player) {
    	GameUtils game = new GameUtils();
    	
		if(GameState.isState(GameState.STARTED)) {
			Taupes eliminate = getTaupe(player);
			// The group is eliminated when the player who dies is the last one in it.
			if(eliminate != null && eliminate.getSize() == 1 && eliminate.getPlayers().contains(player.getUniqueId())) {
				Bukkit.broadcastMessage(game.getPrefix() + "§7L'équipe §a" + "n°" + eliminate.getNumber() + " §7des taupes vient d'être éliminée !");
				if(getTaupes().contains(eliminate)) {
					getTaupes().remove(eliminate);
				}
				checkWin();
			}
		}
	}
    
    /**
     * Runs after each elimination, of a team or of a taupe group, so that either side wins
     * whichever was eliminated last.
     */
    private void checkWin() {
    	GameUtils game = new GameUtils();
    	
		// The two branches exclude each other. With one team and no groups the team wins; with one
		// group and no teams the group wins; any other mix, such as one team and one group, keeps
		// the game going.
		if(getTeams().size() == 1 && getTaupes().size() == 0) { //Si il reste qu'une équipe (et aucune équipe de taupe)
			Team winner = getTeams().get(0); //On utilise 0 car il ne reste qu'une équipe
			if(winner == null) return;
			
			Bukkit.broadcastMessage(game.getPrefix() + "§7L'équipe " + winner.getTag() + winner.getName().replace("(", "").replace(")", "") + " §7a gagné !");
			GameState.setState(GameState.FINISHED);
			
			for(UUID players : winner.getPlayers()) {
				// A winner who is offline gets no title and no fireworks.
				if(Bukkit.getPlayer(players) == null) continue;
				game.sendTitle(Bukkit.getPlayer(players), "§2✪  §6VICTOIRE §2✪", "§3L'équipe " + winner.getTag() + winner.getName().replace("(", "").replace(")", "") + " §3a remporté le ZalraNix !", 100);
				// Starts at once and repeats every 20 ticks, which is one second at normal server
				// speed.
				new FireworksTask(Bukkit.getPlayer(players)).runTaskTimer(this, 0, 20);
			}
		}
		if(getTaupes().size() == 1 && getTeams().size() == 0) { //Si il reste qu'une équipe de taupes (et aucune équipe)
			Taupes winner = getTaupes().get(0); //On utilise 0 car il ne reste qu'une équipe de taupes
			if(winner == null) return;
			
			Bukkit.broadcastMessage(game.getPrefix() + "§7L'équipe §a" + "n°" + winner.getNumber() + " §7des taupes a gagné !");
			GameState.setState(GameState.FINISHED);
			
			for(UUID players : winner.getPlayers()) {
				// A winner who is offline gets no title and no fireworks.
				if(Bukkit.getPlayer(players) == null) continue;
				game.sendTitle(Bukkit.getPlayer(players), "§2✪  §6VICTOIRE §2✪", "§3L'équipe de taupe §e" + "N°" + winner.getNumber() + "§3a remporté le ZalraNix", 100);
				new FireworksTask(Bukkit.getPlayer(players)).runTaskTimer(this, 0, 20);
			}
		}
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                              Instance                              //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public static Main getInstance() {
		return instance;
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                                Episodes                            //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public int getEpisode() {
		return episode;
	}
    
    /**
     * Called by SBTimeUtils at each episode rollover.
     */
    public void setEpisode(int episode) {
		this.episode = episode;
	}
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    //                              Spectator                             //
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    
    public ArrayList<UUID> getSpectator() {
		// Returns the field itself, so callers change the shared list directly.
		return spectator;
	}
    
    public HashMap<UUID, Team> getTeam() {
		return team;
	}
    
    public HashMap<UUID, Taupes> getTaupe() {
		return taupe;
	}
    
    public CustomScoreboard getCustomScoreboard() {
		return customScoreboard;
	}
    
    public SBTimeUtils getSBUtils() {
    	return sbutils;
    }

}
