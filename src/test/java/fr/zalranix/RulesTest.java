/*
 * Checks the rules the plugin lays on server events. Each one goes through a console action and
 * the event's cancelled or allowed line. They cover forbidden crafts and brews, a blocked /me and
 * spectator /tell, weather, achievements, apple drops from leaves, lobby protection and the
 * server-list MOTD.
 */
package fr.zalranix;

import org.junit.Test;

/**
 * The game's rules over the server's events, and the server list.
 */
public class RulesTest extends PluginTest {

	@Test
	public void enchantedGoldenApplesFishingRodsAndLevelTwoPotionsAreForbidden() {
		run("join bob");
		// Data value 1 of GOLDEN_APPLE is refused while data 0 is allowed; a refused craft leaves
		// AIR as the result.
		assertShows(run("craft bob GOLDEN_APPLE 1"), "[bob] §6[§9ZalraNix§6] §cVous ne pouvez pas craft cet item.", "bob sees the result AIR x1");
		assertShows(run("craft bob FISHING_ROD"), "bob sees the result AIR x1");
		assertShows(run("craft bob GOLDEN_APPLE 0"), "bob sees the result GOLDEN_APPLE x1");
		// Glowstone dust is refused at the brewing stand with a message about level II potions,
		// while redstone brews.
		assertShows(run("brew bob GLOWSTONE_DUST"), "[bob] §6[§9ZalraNix§6] §cLes potions de niveau II sont interdites.", "BrewEvent cancelled");
		assertShows(run("brew bob REDSTONE"), "BrewEvent allowed");
	}

	@Test
	public void meIsBlockedAndTellOnlyForSpectators() {
		run("join boss", "op boss");
		// /me is cancelled whatever its case or namespace prefix.
		for (String me : new String[] { "/me salut", "/ME salut", "/minecraft:me salut", "/bukkit:me salut" }) {
			assertShows(run("cmd boss " + me), "PlayerCommandPreprocessEvent cancelled");
		}
		assertShows(run("cmd boss /tell bob salut"), "Unknown command");
		run("cmd boss /t team rouge boss", "cmd boss /t start", "damage boss 20");
		// After dying, boss is a spectator, and his namespaced /tell is cancelled.
		assertShows(run("cmd boss /minecraft:tell bob salut"), "PlayerCommandPreprocessEvent cancelled");
	}

	@Test
	public void weatherAchievementsAndLeavesFollowTheGame() {
		run("join bob");
		assertShows(run("rain"), "WeatherChangeEvent cancelled");
		assertShows(run("thunder"), "ThunderChangeEvent cancelled");
		assertShows(run("achievement bob"), "PlayerAchievementAwardedEvent cancelled");
		// Decaying leaves drop two apples even in the lobby. After the start, broken LEAVES_2 drop
		// them too, but stone drops nothing.
		assertShows(run("decay"), "[world] drop APPLE x2 at world(0.0, 70.0, 0.0)", "LeavesDecayEvent allowed");
		run("op bob", "cmd bob /t start");
		assertShows(run("break bob LEAVES_2"), "[world] drop APPLE x2", "BlockBreakEvent allowed");
		assertHides(run("break bob STONE"), "drop");
	}

	@Test
	public void theLobbyIsProtectedUntilTheStart() {
		run("join boss", "op boss", "cmd boss /t team rouge boss");
		String[] actions = { "drop boss", "place boss", "break boss STONE", "spawn", "eat boss", "hunger boss", "pickup boss APPLE", "damage boss 2" };
		// The same eight actions run before and after /t start, so each event is cancelled in the
		// lobby and allowed in the game.
		String lobby = run(actions);
		run("cmd boss /t start");
		String game = run(actions);
		for (String event : new String[] { "PlayerDropItemEvent", "BlockPlaceEvent", "BlockBreakEvent", "CreatureSpawnEvent", "PlayerItemConsumeEvent",
				"FoodLevelChangeEvent", "PlayerPickupItemEvent", "EntityDamageEvent" }) {
			assertShows(lobby, event + " cancelled");
			assertShows(game, event + " allowed");
		}
	}

	@Test
	public void theServerListShowsTheState() {
		// The MOTD follows the game state, from waiting for players to a game in progress.
		assertShows(run("ping"), "[ping] MOTD: §6ZalraNix §7>> §aAttente de joueurs...");
		run("join boss", "op boss", "cmd boss /t start");
		assertShows(run("ping"), "[ping] MOTD: §6ZalraNix §7>> §aLa partie est en cours !");
	}
}
