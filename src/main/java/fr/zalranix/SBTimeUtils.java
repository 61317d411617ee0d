/*
 * Counts game time in runs of a scheduled task, adding one per run unless paused. Every 1200 runs
 * it starts a new episode on Main. Halfway through episode 3 it opens PvP in all three worlds and
 * draws one random member of each team as a taupe. It reaches game state only through
 * Main.getInstance(), so the plugin must be enabled first.
 */
package fr.zalranix;

import fr.zalranix.utils.GameUtils;
import fr.zalranix.utils.Team;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SBTimeUtils extends BukkitRunnable {
	
	/**
	 * While true, run returns at once, so the counter and the episodes stand still.
	 */
	private boolean pause = false;
	private int timer;
	/**
	 * UUIDs drawn as taupes, one per non-empty team.
	 */
	private ArrayList<UUID> players_taupes = new ArrayList<UUID>();
	
	public SBTimeUtils() {
		this.timer = 0;
	}
	
	@Override
	public void run() {
		if(this.pause) {
			return;
		}
		
		this.timer++;
		
		GameUtils game = new GameUtils();
		
		// Checked before the rollover, so the start message goes out 5 runs after the timer starts
		// and again 5 runs into each new episode, once the counter has restarted from 0.
		if(this.timer == 5) {
			for(Player players : Bukkit.getOnlinePlayers()) {
				game.sendStartEpisodeMessage(players);
			}
		}
		
		// The counter goes back to 0 in the same run, so it holds 0 to 1199 after each run, and
		// the 600 check below cannot match on a rollover run.
		if(this.timer == 1200) {
			Main.getInstance().setEpisode(Main.getInstance().getEpisode() + 1);
			this.timer = 0;
			Main.getInstance().getCustomScoreboard().updateEpisode();
			for(Player players : Bukkit.getOnlinePlayers()) {
				game.sendEndEpisodeMessage(players);
			}
		}
		
		int episode = Main.getInstance().getEpisode();
		
		// Matches in a single run, 600 runs into episode 3.
		if(episode == 3 && this.timer == 600) {
			Bukkit.getWorld("world").setPVP(true);
			Bukkit.getWorld("world_nether").setPVP(true);
			Bukkit.getWorld("world_the_end").setPVP(true);
			
			for(Player players : Bukkit.getOnlinePlayers()) {
				game.sendPvpTrue(players);
			}
			
		for(Team team : Main.getInstance().getTeams()) {
			if(team.getSize() == 0) {
				continue;
			}
		   	Random r = new Random();
		   	// nextInt(size) gives 0 to size-1, for example 0 to 3 for a team of four, so the pick
		   	// is always a valid index.
		   	int i = r.nextInt(team.getSize()); //On définit un chiffre aléatoire maximum en fonction de la taille de l'équipe
		    players_taupes.add(team.getPlayers().get(i)); //On ajoute un joueur aléatoire dans une équipe
		   }
		    
		    for(UUID taupes : players_taupes) {
		    	Main.getInstance().randomTaupes(Bukkit.getPlayer(taupes));
		    	game.sendTaupeMessage(Bukkit.getPlayer(taupes));
		    }
		    Main.getInstance().loadTaupes();
		    // A group that got no member takes no part in the game.
		    Main.getInstance().getTaupes().removeIf(taupe -> taupe.getSize() == 0);
		}
		return;
	}
	
	public int getTimer() {
		return timer;
	}
	
	public boolean isPause() {
		return pause;
	}
	
	public void setPause(boolean pause) {
		this.pause = pause;
	}

}
