/*
 * Checks what enabling the plugin sets up: eight teams from config.yml, the world rules, the
 * border and the sidebar. It also checks what disabling clears, and each /t subcommand: team,
 * start, pause and replay, stop and info. Most tests act through PluginTest's server; one starts a
 * second server on a shortened config to see the load fail.
 */
package fr.zalranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.zalranix.utils.GameState;
import fr.zalranix.utils.Team;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/**
 * Enabling and disabling the plugin, and the /t command that runs the game.
 */
public class GameSetupTest extends PluginTest {

	@Test
	public void enableLoadsTheTeamsAndSetsTheWorldsAndTheSidebar() {
		// Enabling reads the 8 teams of config.yml and leaves the game in WAITING, with PvP and
		// natural regeneration off in all three worlds.
		assertEquals(8, Main.getInstance().getTeams().size());
		assertTrue(GameState.isState(GameState.WAITING));
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			World world = Bukkit.getWorld(name);
			assertFalse(world.getPVP());
			assertEquals("false", world.getGameRuleValue("naturalRegeneration"));
		}
		World world = Bukkit.getWorld("world");
		assertEquals("false", world.getGameRuleValue("doDaylightCycle"));
		// Time 6000 is noon, and it stays there because the daylight cycle is stopped.
		assertEquals(6000, world.getTime());
		run("join alice", "look");
		assertShows(printed(), "Les 8 équipes ont été chargées avec succès !", "border centre (0.0, 0.0) size 1500.0",
				"sidebar:   Taupe Gun  ", "§7Joueurs: §f1", "§7Episode: §f1", "§7Temps: §f", "tab list shows health");
		// The main scoreboard holds 12 teams, 4 more than the game's 8.
		assertEquals(12, Bukkit.getScoreboardManager().getMainScoreboard().getTeams().size());
	}

	@Test
	public void enableWithoutEightTeamsStopsTheServer() throws Exception {
		File plugins = new File(folder.newFolder("other"), "plugins/ZalraNix");
		plugins.mkdirs();
		String config = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
		// Keeps config.yml only up to its gris entry, so fewer than 8 teams can load.
		Files.write(new File(plugins, "config.yml").toPath(), config.substring(0, config.indexOf("  gris:")).getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// A second server in its own folder, with its own output stream, so the load error is read
		// apart from the test's main server.
		Server other = new Server(plugins.getParentFile().getParentFile(), new PrintStream(output, true, "UTF-8"));
		other.start(new File("target/classes"));
		assertShows(output.toString("UTF-8"), "§cUne erreur est survenue durant le chargement des 8 équipes.");
		assertTrue(other.isStopped());
	}

	@Test
	public void disableEmptiesTheGameAndTheScoreboard() {
		teams(2, 2);
		// A started game with one death fills the teams, the player map and the spectator list
		// before the stop disables the plugin.
		run("cmd rouge1 /t start", "damage rouge2 20", "stop");
		assertTrue(Main.getInstance().getTeams().isEmpty());
		assertTrue(Main.getInstance().getTeam().isEmpty());
		assertTrue(Main.getInstance().getTaupes().isEmpty());
		assertTrue(Main.getInstance().getSpectator().isEmpty());
		assertTrue(Bukkit.getScoreboardManager().getMainScoreboard().getTeams().isEmpty());
		assertTrue(Bukkit.getScoreboardManager().getMainScoreboard().getObjectives().isEmpty());
	}

	@Test
	public void teamPutsAPlayerInOneTeamAtATime() {
		run("join boss", "op boss", "join bob");
		assertShows(run("cmd boss /t team rouge bob"), "[bob]", "Vous venez de rejoindre l'équipe : §cRouge\\n");
		assertEquals("§cbob", player("bob").getDisplayName());
		assertEquals("red", Bukkit.getScoreboardManager().getMainScoreboard().getPlayerTeam(player("bob")).getName());

		assertShows(run("cmd boss /t team bleu bob"), "Vous venez de rejoindre l'équipe : §9Bleu");
		// Team 0 is rouge and team 1 is bleu. Joining bleu took bob out of rouge, so he is in one
		// list only.
		assertTrue(Main.getInstance().getTeams().get(0).getPlayers().isEmpty());
		assertEquals(1, Main.getInstance().getTeams().get(1).getSize());
		assertEquals("§9bob", player("bob").getDisplayName());
		assertEquals("blue", Bukkit.getScoreboardManager().getMainScoreboard().getPlayerTeam(player("bob")).getName());
	}

	@Test
	public void teamRefusesAFullTeamAnOfflinePlayerAndAStartedGame() {
		teams(1, 4);
		// teams(1, 4) fills rouge with 4 players, which the refusal shows to be its limit; the
		// message goes to extra.
		assertShows(run("join extra", "cmd rouge1 /t team rouge extra"), "[extra] §6[§9ZalraNix§6] §cCette équipe est déjà complète !");
		assertEquals(4, Main.getInstance().getTeams().get(0).getSize());
		assertShows(run("cmd rouge1 /t team gris nobody"), "[rouge1] §6[§9ZalraNix§6] §cCe joueur n'est pas connecté !");
		Team bleu = Main.getInstance().getTeams().get(1);
		assertShows(run("cmd rouge1 /t start", "cmd rouge1 /t team bleu extra"), "Une partie est déjà en cours...");
		assertEquals(0, bleu.getSize());
	}

	@Test
	public void startTeleportsEachOfThirtyTwoPlayersToHisOwnPoint() {
		teams(8, 4);
		// The start must undo both of these changes, setting 20 health and survival mode for
		// everyone.
		player("rouge2").setHealth(5);
		player("rouge2").setGameMode(GameMode.SPECTATOR);
		String output = run("cmd rouge1 /t start", "tick 100", "look");
		assertTrue(GameState.isState(GameState.STARTED));
		Set<String> points = new HashSet<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			Location location = player.getLocation();
			assertEquals("world", location.getWorld().getName());
			assertEquals(150, location.getY(), 0);
			// Every player lands in the overworld at y 150, with x and z each from 1 to 300.
			assertTrue(location.getX() >= 1 && location.getX() <= 300 && location.getZ() >= 1 && location.getZ() <= 300);
			points.add(location.getX() + "," + location.getZ());
			assertEquals(20, player.getHealth(), 0);
			assertEquals(GameMode.SURVIVAL, player.getGameMode());
			assertEquals(PotionEffectType.DAMAGE_RESISTANCE, player.getActivePotionEffects().iterator().next().getType());
		}
		// Two random points may fall on the same block by chance (about once in 200 games).
		assertTrue(points.size() >= 31);
		assertShows(output, ":05");
		assertHides(output, "Exception");
		assertShows(run("cmd rouge1 /t start"), "§c§lErreur : §eUne partie est déjà en cours");
	}

	@Test
	public void pauseFreezesTheClockUntilReplay() {
		teams(1, 1);
		run("cmd rouge1 /t start", "tick 100");
		assertShows(run("cmd rouge1 /t pause"), "La pause a été activée avec succès !");
		// The timer counts seconds. 200 ticks while paused add nothing, and 200 ticks after the
		// replay add 200 / 20 = 10.
		int timer = Main.getInstance().getSBUtils().getTimer();
		run("tick 200");
		assertEquals(timer, Main.getInstance().getSBUtils().getTimer());
		assertShows(run("cmd rouge1 /t pause"), "Le jeu est déjà en pause ou n'a pas encore commencé !");
		assertShows(run("cmd rouge1 /t replay", "tick 200"), "Le jeu a été relancé avec succès !");
		assertEquals(timer + 10, Main.getInstance().getSBUtils().getTimer());
		assertShows(run("cmd rouge1 /t replay"), "Le jeu est déjà en cours !");
	}

	@Test
	public void stopAsksForAConfirmationThatRunsStop() {
		teams(1, 1);
		assertShows(run("cmd rouge1 /t stop"), "§c§lErreur : §eLa partie n'a pas commencé");
		// The stop request is a clickable [OUI] that runs /stop, which stops the whole server.
		assertShows(run("cmd rouge1 /t start", "cmd rouge1 /t stop"), "Vous venez de demander l'arrêt de la partie.", "§2[OUI] [click: /stop]");
		run("cmd rouge1 /stop");
		assertTrue(server.isStopped());
	}

	@Test
	public void infoShowsTheCreditsAndOtherArgumentCountsTheHelp() {
		run("join boss", "op boss", "join bob");
		assertShows(run("cmd boss /t info"), "Version : §e§l0.0.1BETA2");
		assertShows(run("cmd boss /t"), "/t start §2➠");
		assertShows(run("cmd boss /t team rouge"), "/t team <§crouge");
		// bob is not an operator, so /t prints nothing to him and does not put him in a team.
		assertHides(run("cmd bob /t", "cmd bob /t team rouge bob"), "[bob]");
		assertNull(Main.getInstance().getTeam(player("bob")));
	}
}
