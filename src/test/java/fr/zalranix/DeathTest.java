/*
 * Plays whole games through PluginTest's console actions and checks deaths and how a game ends. A
 * death makes the player a spectator. A team is eliminated when its last member dies or reveals
 * himself, and a taupe group when its last member dies. The last team or group left wins. Each
 * test builds teams with teams(), reaches the taupe picking with startUntilTaupes() where needed,
 * and kills players with 20 points of damage. It then reads the broadcasts back from the printed
 * output.
 */
package fr.zalranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.zalranix.utils.GameState;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * Deaths, the eliminations of teams and taupe groups, and the end of the game.
 */
public class DeathTest extends PluginTest {

	/**
	 * Counts the console's lines that hold the text: each broadcast reaches the console once.
	 */
	private static long count(String output, String text) {
		// A taupe-group line has "des taupes" between the colour code and "vient", so it does not
		// contain the team line's text, and the two counts below stay apart.
		return output.lines().filter(line -> line.startsWith("[console]") && line.contains(text)).count();
	}

	@Test
	public void aPlayerWhoDiesBecomesASpectator() {
		teams(2, 2);
		// Twenty damage takes a full 20 health, so rouge2 dies. Status 22 is sent to him alone and
		// hides his coordinates now that he spectates.
		String output = run("cmd rouge1 /t start", "damage rouge2 20");
		assertShows(output, "[rouge2] entity status 22 of rouge2", "[bleu1] sound WITHER_SPAWN", "[bleu1] §6[§9ZalraNix§6] §c(Rouge) rouge2§l§7 est mort §l§8",
				"[rouge2] respawned as SPECTATOR", "Vous êtes un spectateur...");
		// rouge1 is still alive, so no Rouge elimination may appear yet, and the default "died"
		// death message must not show either.
		assertHides(output, "rouge2 died", "éliminée");
		assertEquals(GameMode.SPECTATOR, player("rouge2").getGameMode());
		assertShows(run("damage rouge1 20"), "§7L'équipe Rouge §7vient d'être éliminée !");
	}

	@Test
	public void theLastTeamWinsWhenEveryTaupeGroupIsEliminated() {
		teams(8, 2);
		startUntilTaupes();
		// Each team gives exactly one taupe, so only one of gris1 and gris2 is a taupe. The winner
		// is the other one, which leaves Gris as the only team with a living member.
		String winner = taupes().contains(player("gris1")) ? "gris2" : "gris1";
		StringBuilder output = new StringBuilder();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!player.getName().equals(winner)) {
				output.append(run("damage " + player.getName() + " 20"));
			}
			if (player.getName().equals("rouge2")) {
				assertShows(run("look"), "name tag §7" + winner + " (gray)");
			}
		}
		// The extra 20 ticks give the game a second after the last death before the win, the
		// firework and the restart notice are looked for.
		output.append(run("tick 20", "ping"));
		// Every team but Gris is eliminated, so 8 - 1 = 7. All four groups of two taupes die with
		// the others, since the winner is not a taupe.
		assertEquals(7, count(output.toString(), "§7vient d'être éliminée !"));
		assertEquals(4, count(output.toString(), "§7des taupes vient d'être éliminée !"));
		assertShows(output.toString(), "[console] §6[§9ZalraNix§6] §7L'équipe §7Gris §7a gagné !", "[" + winner + "] title packet, title: §2✪  §6VICTOIRE §2✪",
				"[world] firework", "La partie est terminée, elle va redémarrer...");
		assertHides(output.toString(), "Exception");
		assertTrue(GameState.isState(GameState.FINISHED));
	}

	@Test
	public void aTaupeGroupWinsWhenNoTeamIsLeft() {
		teams(8, 2);
		startUntilTaupes();
		// Group 0 of Main's list is the one announced as n°1. Its two members come from two
		// different teams, as each team gives one taupe.
		List<Player> winners = Main.getInstance().getTaupes().get(0).getPlayers().stream().map(Bukkit::getPlayer).toList();
		StringBuilder output = new StringBuilder();
		for (Player winner : winners) {
			output.append(run("cmd " + winner.getName() + " /reveal"));
		}
		// The first winner leaves before the killing starts, so the subtitle is checked on the
		// second one, who is still online. A group still wins with a member offline.
		output.append(run("quit " + winners.get(0).getName()));
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!winners.contains(player)) {
				output.append(run("damage " + player.getName() + " 20"));
			}
		}
		// Both winners left their teams by revealing, so the deaths empty all 8 teams, and 3 of
		// the 4 groups lose.
		assertEquals(8, count(output.toString(), "§7vient d'être éliminée !"));
		assertEquals(3, count(output.toString(), "§7des taupes vient d'être éliminée !"));
		assertShows(output.toString(), "[console] §6[§9ZalraNix§6] §7L'équipe §an°1 §7des taupes a gagné !",
				"[" + winners.get(1).getName() + "] title packet, subtitle: §3L'équipe de taupe §eN°1§3a remporté le ZalraNix");
		assertHides(output.toString(), "Exception");
		assertTrue(GameState.isState(GameState.FINISHED));
	}

	@Test
	public void teamsAndGroupsWithNoPlayerDoNotHoldTheVictoryBack() {
		teams(4, 2);
		// orange2 dies before the picking, which still yields 4 taupes for the 4 teams in play.
		// The other four configured teams stay empty for the whole game and must not hold the
		// victory back.
		run("cmd rouge1 /t start", "damage orange2 20", "tick 60000");
		assertEquals(4, taupes().size());
		String winner = null;
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (winner == null && !taupes().contains(player) && !player.getName().equals("orange2")) {
				winner = player.getName();
			}
		}
		StringBuilder output = new StringBuilder();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!player.getName().equals(winner) && !player.getName().equals("orange2")) {
				output.append(run("damage " + player.getName() + " 20"));
			}
		}
		output.append(run("tick 20", "ping"));
		// The team name is the winner's name without its digit, capitalised: winner bleu1 gives
		// "Bleu §7a gagné !".
		String colour = winner.substring(0, winner.length() - 1);
		assertShows(output.toString(), Character.toUpperCase(colour.charAt(0)) + colour.substring(1) + " §7a gagné !",
				"[" + winner + "] title packet, title: §2✪  §6VICTOIRE §2✪", "[world] firework", "La partie est terminée, elle va redémarrer...");
		assertHides(output.toString(), "Exception");
	}

	@Test
	public void aRevealThatEmptiesATeamEliminatesIt() {
		teams(8, 2);
		startUntilTaupes();
		List<Player> others = Main.getInstance().getTaupes().subList(1, 4).stream().flatMap(group -> group.getPlayers().stream()).map(Bukkit::getPlayer).toList();
		StringBuilder output = new StringBuilder();
		for (Player taupe : taupes()) {
			String name = taupe.getName();
			// Kills the taupe's teammate first by swapping the last digit, so taupe jaune2 damages
			// jaune1. The reveal then leaves the team with nobody.
			output.append(run("damage " + name.substring(0, name.length() - 1) + (name.endsWith("1") ? "2" : "1") + " 20"));
			output.append(run("cmd " + taupe.getName() + " /reveal"));
		}
		// These reveals and deaths eliminate all 8 teams while no group has lost a member yet.
		assertEquals(8, count(output.toString(), "§7vient d'être éliminée !"));
		for (Player taupe : others) {
			output.append(run("damage " + taupe.getName() + " 20"));
		}
		assertEquals(3, count(output.toString(), "§7des taupes vient d'être éliminée !"));
		assertShows(output.toString(), "[console] §6[§9ZalraNix§6] §7L'équipe §an°1 §7des taupes a gagné !");
		assertHides(output.toString(), "Exception");
	}

	@Test
	public void theLastRevealCanWinTheGame() {
		teams(8, 2);
		startUntilTaupes();
		List<Player> winners = Main.getInstance().getTaupes().get(0).getPlayers().stream().map(Bukkit::getPlayer).toList();
		StringBuilder output = new StringBuilder();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!winners.contains(player)) {
				output.append(run("damage " + player.getName() + " 20"));
			}
		}
		// The first reveal empties the first winner's team, whose other member is dead. The second
		// reveal empties the last team, so the group wins with no team announced as winner.
		assertShows(run("cmd " + winners.get(0).getName() + " /reveal"), "§7vient d'être éliminée !");
		output.append(run("cmd " + winners.get(1).getName() + " /reveal"));
		assertShows(output.toString(), "[console] §6[§9ZalraNix§6] §7L'équipe §an°1 §7des taupes a gagné !");
		assertHides(output.toString(), "Exception", "§7a gagné !");
		assertTrue(GameState.isState(GameState.FINISHED));
	}
}
