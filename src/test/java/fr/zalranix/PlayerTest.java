/*
 * Checks the player events in the lobby and during the game. These are the join and quit messages
 * and resets, who may come back after the start, and the chat formats with their team and
 * spectator rules. It also checks the /health and /healthall readouts and the action bar shown to
 * a shooter.
 */
package fr.zalranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.GameMode;
import org.junit.Test;

/**
 * Players coming and going, talking, looking at health and shooting arrows.
 */
public class PlayerTest extends PluginTest {

	@Test
	public void joinInTheLobbyResetsThePlayerAndShowsHisCoordinates() {
		run("join bob", "join alice");
		player("bob").setGameMode(GameMode.SPECTATOR);
		player("bob").setHealth(3);
		assertShows(run("quit bob"), "[alice] bob§8 a quitté la partie");
		String output = run("join bob", "look");
		// Rejoining in the lobby sends status 23, which shows his coordinates, and puts him back
		// in survival mode with 20 health.
		assertShows(output, "[bob] entity status 23 of bob", "[alice] bob §8a rejoint la partie", "§7Joueurs: §f2");
		assertEquals(GameMode.SURVIVAL, player("bob").getGameMode());
		assertEquals(20, player("bob").getHealth(), 0);
	}

	@Test
	public void onceStartedOnlyTeamMembersAndSpectatorsComeBack() {
		teams(1, 2);
		run("cmd rouge1 /t start");
		// Once the game has started, a player in no team is kicked at join and never comes online.
		assertShows(run("join stranger"), "stranger was kicked: §6[§9ZalraNix§6] §4Une partie est déjà en cours...");
		assertNull(player("stranger"));
		assertShows(run("quit rouge2"), "[rouge1] §c(Rouge)rouge2§8 a quitté la partie");
		// A team member keeps his team prefix and colour across a quit and a rejoin.
		assertShows(run("join rouge2"), "[rouge1] §c(Rouge)rouge2 §8a rejoint la partie");
		assertEquals("§crouge2", player("rouge2").getDisplayName());
		run("damage rouge2 20", "quit rouge2");
		String output = run("join rouge2");
		// A dead player comes back as a spectator. Status 22 hides his coordinates, and his join
		// message has no team prefix.
		assertShows(output, "[rouge2] entity status 22 of rouge2", "Vous êtes un spectateur...", "[rouge1] rouge2 §8a rejoint la partie");
		assertHides(output, "entity status 23");
		assertEquals(GameMode.SPECTATOR, player("rouge2").getGameMode());
	}

	@Test
	public void chatShowsTheTeamColourAndKeepsTeamAndSpectatorTalkApart() {
		teams(2, 1);
		run("join lone");
		assertShows(run("chat rouge1 salut"), "[bleu1] §6[§9ZalraNix§6] §frouge1 §e:§f salut");
		// A percent sign in the message must come through exactly as typed.
		assertShows(run("chat rouge1 50% de vie"), "[bleu1] §6[§9ZalraNix§6] §frouge1 §e:§f 50% de vie");
		// "#" marks team chat, which is refused until the game has started.
		assertShows(run("chat rouge1 #salut"), "[rouge1]", "Les équipes n'ont pas été encore validées...");
		run("cmd rouge1 /t start");
		assertShows(run("chat rouge1 salut"), "[lone] §6[§9ZalraNix§6] §crouge1 §e:§f salut");
		String output = run("chat rouge1 #entre nous");
		// rouge1 is alone in Rouge, so the team message reaches him only.
		assertShows(output, "[rouge1] §6[§9ZalraNix§6] §c(Rouge) rouge1 §e:§f entre nous");
		assertHides(output, "[bleu1]", "[lone]");
		// bleu1 is dead and so a spectator; his plain chat is refused and reaches no one.
		output = run("damage bleu1 20", "chat bleu1 coucou");
		assertShows(output, "[bleu1] §6[§9ZalraNix§6] §7§oLes spectateurs ne peuvent pas parler dans le chat");
		assertHides(output, "[rouge1] §6[§9ZalraNix§6] §9bleu1");
	}

	@Test
	public void healthShowsHeartsAndSpectators() {
		run("join alice", "join bob");
		player("bob").setHealth(15);
		// 15 health is 7.5 hearts: seven heart signs and a half. 14.5 health gives the same line.
		assertShows(run("cmd alice /health bob"), "[alice] §6[§9ZalraNix§6] §aVie de bob : §9❤❤❤❤❤❤❤ et un demi coeurs.");
		player("bob").setHealth(14.5);
		assertShows(run("cmd alice /health bob"), "§aVie de bob : §9❤❤❤❤❤❤❤ et un demi coeurs.");
		assertShows(run("cmd alice /health"), "§cErreur, pseudo manquant : /health <pseudo>.");
		assertShows(run("cmd alice /health carol"), "§4Ce joueur n'est pas connecté !");
		assertShows(run("cmd console /health bob"), "[console] §6[§9ZalraNix§6] §4Tu dois être un joueur pour faire cette commande !");
		player("bob").setGameMode(GameMode.SPECTATOR);
		assertShows(run("cmd alice /health bob"), "§5Ce joueur est en mode spectateur.");
		// 20 health gives ten heart signs and no half.
		assertShows(run("cmd alice /healthall"), "[alice] §6[§9ZalraNix§6] §aVie de alice : §9❤❤❤❤❤❤❤❤❤❤",
				"[alice] §6[§9ZalraNix§6] §aVie de bob : §9Ce joueur est en mode spectateur.");
	}

	@Test
	public void anArrowShowsTheShooterTheTargetsHealth() {
		teams(2, 1);
		// With rouge1 as the damager, 20 - 6 leaves bleu1 at 14.0 health, shown on rouge1's action
		// bar. Damage with no damager shows no action bar.
		assertShows(run("cmd rouge1 /t start", "damage bleu1 6 rouge1"), "[rouge1] action bar: §aVous avez touché §2bleu1 §a14.0 §4❤");
		assertHides(run("damage bleu1 6"), "action bar");
	}
}
