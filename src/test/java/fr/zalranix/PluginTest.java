package fr.zalranix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server with the plugin built in target/classes, loaded from its plugin.yml
 * as the console loads a jar, and takes console actions.
 */
public abstract class PluginTest {

	protected static final String[] COLOURS = { "rouge", "bleu", "jaune", "orange", "blanc", "vert", "rose", "gris" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@Before
	public void startServer() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.start(new File("target/classes"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Takes the actions and returns what the server printed meanwhile.
	 */
	protected String run(String... actions) {
		int from = output.size();
		for (String action : actions) {
			server.perform(action);
		}
		byte[] all = output.toByteArray();
		return new String(all, from, all.length - from, StandardCharsets.UTF_8);
	}

	/**
	 * All that the server printed since it started.
	 */
	protected String printed() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Joins size players a team in the first teams, named after their team (rouge1, rouge2, bleu1...)
	 * and put in it by rouge1, the operator.
	 */
	protected void teams(int teams, int size) {
		for (int i = 0; i < teams * size; i++) {
			run("join " + COLOURS[i / size] + (i % size + 1));
		}
		run("op rouge1");
		for (int i = 0; i < teams * size; i++) {
			run("cmd rouge1 /t team " + COLOURS[i / size] + " " + COLOURS[i / size] + (i % size + 1));
		}
	}

	/**
	 * Starts the game and lets the clock run to second 600 of episode 3, when the taupes are
	 * picked.
	 */
	protected String startUntilTaupes() {
		return run("cmd rouge1 /t start", "tick 60000");
	}

	protected Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	protected List<Player> taupes() {
		List<Player> taupes = new ArrayList<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (Main.getInstance().isInTaupe(player)) {
				taupes.add(player);
			}
		}
		return taupes;
	}

	protected static void assertShows(String output, String... expected) {
		for (String text : expected) {
			assertTrue("missing \"" + text + "\" in:\n" + output, output.contains(text));
		}
	}

	protected static void assertHides(String output, String... unexpected) {
		for (String text : unexpected) {
			assertFalse("unexpected \"" + text + "\" in:\n" + output, output.contains(text));
		}
	}
}
