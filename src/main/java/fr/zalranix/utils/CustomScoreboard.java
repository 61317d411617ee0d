/*
 * Builds a sidebar and a health column in the tab list on the server's main scoreboard, plus one
 * prefix team for each colour team and each taupe group. The constructor registers all of these
 * once. updatePlayers, updateEpisode and updateTime each rewrite one sidebar line, and
 * updateNameTag puts online players into the team whose prefix they should show. Each sidebar line
 * is a score entry keyed by its own text, so changing a value means removing the old entry and
 * adding a new one at the same score. resetScoreboard unregisters all teams and objectives so the
 * same names can be registered again.
 */
package fr.zalranix.utils;

import fr.zalranix.Main;
import fr.zalranix.SBTimeUtils;
import fr.zalranix.commands.RevealCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CustomScoreboard {

    private Main main;
    private SBTimeUtils sbutils;
    private Scoreboard scoreboard;
    /**
     * Sidebar objective whose five lines use scores 5 down to 1, so they appear in that order from
     * top to bottom.
     */
    private Objective objective;
    private Objective objective_tab;
    /**
     * Prefix teams for the eight colour teams, matched by index 0 to 7 to main.getTeams(); the
     * four taupe teams carry fixed [T1] to [T4] prefixes.
     */
    private org.bukkit.scoreboard.Team red;
    private org.bukkit.scoreboard.Team blue;
    private org.bukkit.scoreboard.Team yellow;
    private org.bukkit.scoreboard.Team orange;
    private org.bukkit.scoreboard.Team white;
    private org.bukkit.scoreboard.Team green;
    private org.bukkit.scoreboard.Team pink;
    private org.bukkit.scoreboard.Team gray;
    private org.bukkit.scoreboard.Team taupe1;
    private org.bukkit.scoreboard.Team taupe2;
    private org.bukkit.scoreboard.Team taupe3;
    private org.bukkit.scoreboard.Team taupe4;
    /**
     * The teams and taupe groups as they stand at the start, so that each keeps its own
     * scoreboard team after eliminations remove it from the plugin's lists.
     */
    private List<Team> teams;
    private List<Taupes> taupes;

    /**
     * Expects main.getTeams() to hold at least eight teams, since get(0) through get(7) below
     * throw IndexOutOfBoundsException otherwise.
     */
    public CustomScoreboard(Main main, SBTimeUtils sbutils){
        this.main = main;
        this.sbutils = sbutils;
        this.teams = new ArrayList<>(main.getTeams());
        this.taupes = new ArrayList<>(main.getTaupes());

        // Uses the main scoreboard that all players share, so nothing has to be assigned per
        // player.
        scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

        // Registering an objective or team name already present throws IllegalArgumentException,
        // so building a second instance needs resetScoreboard to have run first.
        objective = scoreboard.registerNewObjective("zalranix_sb", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName("  Taupe Gun  ");

        // The health criterion makes the tab list show each player's health beside their name.
        objective_tab = scoreboard.registerNewObjective("zalranix_tab", "health");
        objective_tab.setDisplaySlot(DisplaySlot.PLAYER_LIST);

        red = scoreboard.registerNewTeam("red");
        // Team tags use & colour codes; swapping & for § gives the codes the client renders, so &c
        // becomes §c.
        red.setPrefix(main.getTeams().get(0).getTag().replace('&', '§'));

        blue = scoreboard.registerNewTeam("blue");
        blue.setPrefix(main.getTeams().get(1).getTag().replace('&', '§'));

        yellow = scoreboard.registerNewTeam("yellow");
        yellow.setPrefix(main.getTeams().get(2).getTag().replace('&', '§'));

        orange = scoreboard.registerNewTeam("orange");
        orange.setPrefix(main.getTeams().get(3).getTag().replace('&', '§'));

        white = scoreboard.registerNewTeam("white");
        white.setPrefix(main.getTeams().get(4).getTag().replace('&', '§'));

        green = scoreboard.registerNewTeam("green");
        green.setPrefix(main.getTeams().get(5).getTag().replace('&', '§'));

        pink = scoreboard.registerNewTeam("pink");
        pink.setPrefix(main.getTeams().get(6).getTag().replace('&', '§'));

        gray = scoreboard.registerNewTeam("gray");
        gray.setPrefix(main.getTeams().get(7).getTag().replace('&', '§'));

        taupe1 = scoreboard.registerNewTeam("taupe1");
        taupe1.setPrefix("§0[T1] ");

        taupe2 = scoreboard.registerNewTeam("taupe2");
        taupe2.setPrefix("§0[T2] ");

        taupe3 = scoreboard.registerNewTeam("taupe3");
        taupe3.setPrefix("§0[T3] ");

        taupe4 = scoreboard.registerNewTeam("taupe4");
        taupe4.setPrefix("§0[T4] ");

        // Blank spacer line. Its colour code §2 keeps it distinct from the §3 spacer, because two
        // identical texts would be the same entry and merge into one line.
        Score score5 = objective.getScore("§2 ");
        score5.setScore(5);

        // The count is part of the entry text, so it stays fixed until updatePlayers rewrites it.
        Score score4 = objective.getScore("§7Joueurs: §f" + Bukkit.getOnlinePlayers().size());
        score4.setScore(4);

        Score score3 = objective.getScore("§7Episode: §f" + main.getEpisode());
        score3.setScore(3);

        // getTimer is treated as seconds. Multiplying by 1000 gives the milliseconds the formatter
        // expects, so 125 becomes 125000 and shows as 02:05.
        Score score2 = objective.getScore("§7Temps: §f" + new SimpleDateFormat("mm:ss").format(sbutils.getTimer() * 1000));
        score2.setScore(2);

        Score score1 = objective.getScore("§3 ");
        score1.setScore(1);

    }

    public void updatePlayers(){

        // Removes every entry that starts with the label, whatever number follows it, so only one
        // Joueurs line is left; resetScores clears the entry from all objectives.
        for(String entry : scoreboard.getEntries()){
            if(entry.startsWith("§7Joueurs")){
                scoreboard.resetScores(entry);
            }
        }

        // Re-adding at score 4 keeps the line in the same place on the sidebar.
        Score score4 = objective.getScore("§7Joueurs: §f" + Bukkit.getOnlinePlayers().size());
        score4.setScore(4);

    }

    /**
     * Uses the same remove-then-add steps as updatePlayers, for the episode line at score 3.
     */
    public void updateEpisode(){

        for(String entry : scoreboard.getEntries()){
            if(entry.startsWith("§7Episode")){
                scoreboard.resetScores(entry);
            }
        }

        Score score3 = objective.getScore("§7Episode: §f" + main.getEpisode());
        score3.setScore(3);

    }

    /**
     * Called by RefreshScoreboard while the game is started; rebuilds the time line at score 2
     * with the mm:ss formatting used in the constructor.
     */
    public void updateTime(){

        for(String entry : scoreboard.getEntries()){
            if(entry.startsWith("§7Temps")){
                scoreboard.resetScores(entry);
            }
        }

        Score score2 = objective.getScore("§7Temps: §f" + new SimpleDateFormat("mm:ss").format(sbutils.getTimer() * 1000));
        score2.setScore(2);

    }

    public void updateNameTag(){
        Iterator<? extends Player> onlinePlayers = Bukkit.getOnlinePlayers().iterator();
        while(onlinePlayers.hasNext()){
            Player players = onlinePlayers.next();
            // Casts the reveal command's executor to RevealCommand to read which player UUIDs have
            // used reveal, so a reveal command with that executor must be registered.
            RevealCommand revealCmd = (RevealCommand) main.getCommand("reveal").getExecutor();
            // Revealed players get their taupe group's prefix and everyone else gets their colour
            // team's. Groups are checked in order and the first that contains the player wins, and
            // a player found in none is left where they are.
            if(revealCmd.getUsedReveal().contains(players.getUniqueId())){
                // The plugin starts with four taupe groups.
                if(!taupes.get(0).getPlayers().isEmpty() && taupes.get(0).getPlayers().contains(players.getUniqueId())) {
                    // A scoreboard entry belongs to only one team at a time, so adding the player
                    // here also takes them out of their colour team.
                    taupe1.addPlayer(players);
                }else if(!taupes.get(1).getPlayers().isEmpty() && taupes.get(1).getPlayers().contains(players.getUniqueId())) {
                    taupe2.addPlayer(players);
                }else if(!taupes.get(2).getPlayers().isEmpty() && taupes.get(2).getPlayers().contains(players.getUniqueId())) {
                    taupe3.addPlayer(players);
                }else if(!taupes.get(3).getPlayers().isEmpty() && taupes.get(3).getPlayers().contains(players.getUniqueId())) {
                    taupe4.addPlayer(players);
                }
            }else{
                if(!teams.get(0).getPlayers().isEmpty() && teams.get(0).getPlayers().contains(players.getUniqueId())) {
                    red.addPlayer(players);
                }else if(!teams.get(1).getPlayers().isEmpty() && teams.get(1).getPlayers().contains(players.getUniqueId())) {
                    blue.addPlayer(players);
                }else if(!teams.get(2).getPlayers().isEmpty() && teams.get(2).getPlayers().contains(players.getUniqueId())) {
                    yellow.addPlayer(players);
                }else if(!teams.get(3).getPlayers().isEmpty() && teams.get(3).getPlayers().contains(players.getUniqueId())) {
                    orange.addPlayer(players);
                }else if(!teams.get(4).getPlayers().isEmpty() && teams.get(4).getPlayers().contains(players.getUniqueId())) {
                    white.addPlayer(players);
                }else if(!teams.get(5).getPlayers().isEmpty() && teams.get(5).getPlayers().contains(players.getUniqueId())) {
                    green.addPlayer(players);
                }else if(!teams.get(6).getPlayers().isEmpty() && teams.get(6).getPlayers().contains(players.getUniqueId())) {
                    pink.addPlayer(players);
                }else if(!teams.get(7).getPlayers().isEmpty() && teams.get(7).getPlayers().contains(players.getUniqueId())) {
                    gray.addPlayer(players);
                }
            }
        }
    }

    /**
     * Unregisters every team and objective on the main scoreboard, including any not created here,
     * which frees the names for a new CustomScoreboard.
     */
    public void resetScoreboard(){
        Iterator<org.bukkit.scoreboard.Team> teams = scoreboard.getTeams().iterator();
        while(teams.hasNext()) {
            org.bukkit.scoreboard.Team team = teams.next();
            team.unregister();
        }

        Iterator<Objective> objectives = scoreboard.getObjectives().iterator();
        while(objectives.hasNext()) {
            Objective objective = objectives.next();
            objective.unregister();
        }
    }

}
