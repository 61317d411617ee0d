/*
 * Runs the episode clock through PluginTest's tick actions and checks what follows from it: the
 * episode announcements, PvP in the three worlds, and the picking of one taupe per team in groups
 * of two. It also checks the chat and commands open to taupes. At 20 ticks a second, 24000 ticks
 * make one 20-minute episode, so 60000 ticks after the start reach second 600 of episode 3.
 */
package fr.zalranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.zalranix.utils.Taupes;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The episode clock, the picking of the taupes, and what the taupes may do: their chat, /infos,
 * /kit and /reveal.
 */
public class EpisodeTest extends PluginTest {

	@Test
	public void theClockCountsEpisodesAndPicksTheTaupesInTheMiddleOfEpisodeThree() {
		teams(8, 2);
		// After 100 ticks, which is five seconds, the start message of episode 1 has reached every
		// player, bleu2 among them.
		assertShows(run("cmd rouge1 /t start", "tick 100"), "[bleu2] \\n \\n                         §e■ §cTAUPE GUN §e■\\n \\n   §7♦ §eInfo : §7Début de l'épisode §c1");
		// 24100 ticks in all pass the 24000 of episode 1, so the sidebar reads episode 2 while PvP
		// is still off.
		assertShows(run("tick 24000", "look"), "Fin de l'épisode §c1", "Début de l'épisode §c2", "§7Episode: §f2");
		assertFalse(Bukkit.getWorld("world").getPVP());
		// Another 36000 ticks bring the total to 60100, past the picking at second 600 of episode
		// 3. By then PvP is on in all three worlds.
		assertShows(run("tick 36000"), "Le Pvp est désormais activé.");
		for (String world : new String[] { "world", "world_nether", "world_the_end" }) {
			assertTrue(Bukkit.getWorld(world).getPVP());
		}
		List<Player> taupes = taupes();
		assertEquals(8, taupes.size());
		for (Taupes group : Main.getInstance().getTaupes()) {
			assertEquals(2, group.getSize());
		}
		for (int t = 0; t < 8; t++) {
			List<?> members = Main.getInstance().getTeams().get(t).getPlayers();
			// Each of the 8 teams has exactly one UUID in Main's taupe map, so no team has two
			// taupes and none is left without one.
			assertEquals(1, members.stream().filter(uuid -> Main.getInstance().getTaupe().containsKey(uuid)).count());
		}
		assertShows(printed(), "[" + taupes.get(0).getName() + "] \\n \\n                         §e■  §cTAUPE GUN §e■\\n\\n§l┃ §6Vous avez été désigné taupe");
	}

	@Test
	public void theTaupeChatReachesTheSendersGroupOnly() {
		teams(2, 2);
		// A chat line starting with "*" is taupe chat, and before the picking it is refused to the
		// sender.
		assertShows(run("cmd rouge1 /t start", "chat rouge1 *salut"), "[rouge1]", "Les taupes ne sont pas encore configurées..");
		run("tick 60000");
		List<Player> taupes = taupes();
		Player other = null;
		for (Player player : Bukkit.getOnlinePlayers()) {
			// Keeps the last non-taupe that the online-player loop yields; with 2 teams of 2 there
			// are two of them.
			other = taupes.contains(player) ? other : player;
		}
		String taupe = taupes.get(0).getName();
		String output = run("chat " + taupe + " *salut");
		// Two teams give 2 taupes and so one group, numbered 1. The message reaches both of its
		// members and no one else.
		assertShows(output, "[" + taupes.get(1).getName() + "] §6[§9ZalraNix§6] §7[§cTaupes§7] §7(1) ", "[" + taupe + "] §6[§9ZalraNix§6] §7[§cTaupes§7]");
		assertHides(output, "[" + other.getName() + "]", "Exception");
		assertShows(run("chat " + other.getName() + " *salut"), "Les taupes ne sont pas encore configurées..");
		// Right after the picking a non-taupe still gets the not-configured reply. Only one second
		// (20 ticks) later is he told he is not a taupe.
		output = run("tick 20", "chat " + other.getName() + " *salut");
		assertShows(output, "[" + other.getName() + "] \\n \\n                           §e■ §cTAUPE GUN §e■\\n\\n   §7♦ §4Erreur : §cVous n'êtes pas une taupe...");
		assertHides(output, "[" + taupe + "]", "Exception");
	}

	@Test
	public void infosTellsTheRoleTheGroupAndTheMate() {
		teams(2, 2);
		assertShows(run("cmd rouge2 /infos"), "[rouge2] §6[§9ZalraNix§6] §2§lInfos : §eVotre rôle : §cJoueur");
		startUntilTaupes();
		List<Player> taupes = taupes();
		String taupe = taupes.get(0).getName();
		assertShows(run("cmd " + taupe + " /infos"), "§cTaupe", "§cn°1§e, coéquipier : §c" + taupes.get(1).getName());
		// A mate who has quit is still named as coéquipier; only his death turns the name into
		// "Aucun".
		assertShows(run("quit " + taupes.get(1).getName(), "cmd " + taupe + " /infos", "join " + taupes.get(1).getName()), "coéquipier : §c" + taupes.get(1).getName());
		assertShows(run("damage " + taupes.get(1).getName() + " 20", "cmd " + taupe + " /infos"), "coéquipier : §cAucun");
		assertShows(run("cmd console /infos"), "[console] §cVous devez être un joueur pour exécuter cette commande !");
	}

	@Test
	public void kitGivesATaupeHisPotionsOnce() {
		teams(2, 2);
		startUntilTaupes();
		Player taupe = taupes().get(0);
		assertShows(run("cmd " + taupe.getName() + " /kit"), "Vous avez bien reçu votre kit Taupe");
		assertEquals("[POTION:16396 x2, POTION:16394 x1], armour [null, null, null, null]", taupe.getInventory().toString());
		assertShows(run("cmd " + taupe.getName() + " /kit"), "Vous avez déjà utilisé la commande");
		// Splitting on "POTION" gives one more piece than the word appears, so 2 means the second
		// /kit added no stack.
		assertEquals(2, taupe.getInventory().toString().split("POTION").length - 1);
	}

	@Test
	public void revealGivesAnAppleTellsAllAndTagsTheTaupeOnce() {
		teams(2, 2);
		startUntilTaupes();
		Player taupe = taupes().get(0);
		String team = Main.getInstance().getTeam(taupe).getTag() + Main.getInstance().getTeam(taupe).getName();
		String output = run("cmd " + taupe.getName() + " /reveal", "look");
		// The reveal names the team by its tag and name. The look action shows the taupe under the
		// "§0[T1]" prefix in scoreboard team taupe1.
		assertShows(output, "§2§lReveal : §eLe joueur §c" + taupe.getName() + " §eest une taupe, il était dans l'équipe " + team, "§0[T1] " + taupe.getName() + " (taupe1)");
		assertShows(taupe.getInventory().toString(), "GOLDEN_APPLE x1");
		// The taupe's UUID leaves his team's list, which is how a reveal can empty a team and
		// eliminate it.
		assertFalse(Main.getInstance().getTeam(taupe).getPlayers().contains(taupe.getUniqueId()));
		assertShows(run("cmd " + taupe.getName() + " /reveal"), "Vous avez déjà utilisé la commande");
	}

	@Test
	public void kitAndRevealRefuseWhatTheirRulesForbid() {
		teams(2, 2);
		for (String command : new String[] { "kit", "reveal" }) {
			assertShows(run("cmd rouge1 /" + command), "§c§lErreur : §cLa partie n'a pas encore commencé");
			assertShows(run("cmd rouge1 /" + command + " x"), "§c§lErreur : §cCette commande n'admet pas d'argument");
			assertShows(run("cmd console /" + command), "[console] §cVous devez être un joueur pour exécuter cette commande !");
		}
		startUntilTaupes();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!taupes().contains(player)) {
				assertShows(run("cmd " + player.getName() + " /kit", "cmd " + player.getName() + " /reveal"), "§c§lErreur : §cVous n'êtes pas une taupe");
				// A refused non-taupe gets no item, so his inventory text starts with an empty
				// list.
				assertTrue(player.getInventory().toString().startsWith("[]"));
			}
		}
	}
}
