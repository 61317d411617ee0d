// Stand-in of the Spigot 1.8.8 server, not the server: its worlds, players, plugin and
// scheduler, and the actions that its console takes, one a line. All that it shows is printed.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.BrewingStand;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Server {
	private final File directory;
	private final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<>();
	/** Every player who has logged in, by lower-case name, so that one who comes back is the same. */
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private final List<CraftPlayer> online = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private boolean shutdownAsked;
	private boolean stopped;
	private JavaPlugin plugin;

	private static final class Task {
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(Runnable runnable, long nextRun, long period) {
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	/**
	 * A server over "world", "world_nether" and "world_the_end", whose plugins live in
	 * directory/plugins and whose output goes to out.
	 */
	public Server(File directory, PrintStream out) {
		this.directory = directory;
		this.out = out;
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			worlds.put(name, new World(name));
		}
		Bukkit.setServer(this);
	}

	/**
	 * Loads the plugin of a jar, or of a folder of classes, from its plugin.yml and enables it.
	 */
	public void start(File pluginFile) throws Exception {
		plugin = pluginManager.loadPlugin(pluginFile, new File(directory, "plugins"));
		pluginManager.enablePlugin(plugin);
		log("[Server] Done");
		if (shutdownAsked) {
			stop();
		}
	}

	public void stop() {
		if (stopped) {
			return;
		}
		log("[Server] Stopping the server");
		if (plugin != null) {
			pluginManager.disablePlugin(plugin);
		}
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	/**
	 * Bukkit.shutdown: the server stops once the action at hand is over.
	 */
	public void shutdown() {
		shutdownAsked = true;
	}

	public void log(String line) {
		out.println(line);
	}

	public void log(String line, Throwable e) {
		out.println(line);
		e.printStackTrace(out);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * A copy taken at the call, where the server returns an unmodifiable live view of its player
	 * list.
	 */
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	/**
	 * Matches only a whole name, ignoring case; the server's getPlayer also accepts the start of a
	 * name, so a prefix finds the player there but nobody here.
	 */
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Player getPlayer(UUID uuid) {
		for (Player player : online) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * A player who has logged in since the server started, online or not; null for any other.
	 */
	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		for (Player player : players.values()) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	public int broadcastMessage(String message) {
		for (Player player : online) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public void schedule(Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, currentTick + Math.max(1, delay), period));
	}

	/**
	 * Lets ticks pass, 20 a second, running each task when it is due.
	 */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.nextRun <= currentTick) {
					task.nextRun = currentTick + Math.max(1, task.period);
					try {
						task.runnable.run();
					} catch (Throwable e) {
						log("[Server] Task " + task.runnable.getClass().getName() + " generated an exception", e);
					}
				}
			}
		}
	}

	/**
	 * Takes one console action; README.md lists them. A player is named by his name, an item or
	 * block by its Material name.
	 */
	public void perform(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				join(words[1]);
				break;
			case "quit":
				quit(player(words[1]));
				break;
			case "op":
				player(words[1]).setOp(true);
				log("[Server] Made " + words[1] + " a server operator");
				break;
			case "cmd":
				command(words[1], rest(line, 2));
				break;
			case "chat":
				chat(player(words[1]), rest(line, 2));
				break;
			case "damage":
				damage(player(words[1]), Double.parseDouble(words[2]), words.length > 3 ? player(words[3]) : null);
				break;
			case "craft":
				craft(player(words[1]), Material.valueOf(words[2]), words.length > 3 ? Short.parseShort(words[3]) : 0);
				break;
			case "brew":
				BrewerInventory brewer = new BrewerInventory(new ItemStack(Material.valueOf(words[2])));
				brewer.getViewers().add(player(words[1]));
				report(new BrewEvent(new Block(Material.BREWING_STAND, player(words[1]).getLocation(), new BrewingStand(brewer))));
				break;
			case "break":
				report(new BlockBreakEvent(new Block(Material.valueOf(words[2]), player(words[1]).getLocation(), new BlockState())));
				break;
			case "place":
				player(words[1]);
				report(new BlockPlaceEvent());
				break;
			case "drop":
				report(new PlayerDropItemEvent(player(words[1])));
				break;
			case "pickup":
				if (!report(new PlayerPickupItemEvent(player(words[1])))) {
					player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
				}
				break;
			case "eat":
				report(new PlayerItemConsumeEvent(player(words[1])));
				break;
			case "hunger":
				if (!report(new FoodLevelChangeEvent())) {
					player(words[1]).setFoodLevel(player(words[1]).getFoodLevel() - 1);
				}
				break;
			case "spawn":
				report(new CreatureSpawnEvent());
				break;
			case "decay":
				report(new LeavesDecayEvent(new Block(Material.LEAVES, new Location(getWorld("world"), 0, 70, 0), new BlockState())));
				break;
			case "rain":
				report(new WeatherChangeEvent(true));
				break;
			case "thunder":
				if (!report(new ThunderChangeEvent(true))) {
					getWorld("world").setThundering(true);
				}
				break;
			case "achievement":
				report(new PlayerAchievementAwardedEvent(player(words[1])));
				break;
			case "ping":
				ServerListPingEvent ping = new ServerListPingEvent();
				pluginManager.callEvent(ping);
				log("[ping] MOTD: " + ping.getMotd());
				break;
			case "tick":
				tick(Long.parseLong(words[1]));
				break;
			case "look":
				look();
				break;
			case "stop":
				stop();
				break;
			default:
				log("[Server] Unknown action: " + words[0]);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			log("[Server] Cannot do \"" + line + "\": " + e.getMessage());
		}
		if (shutdownAsked) {
			stop();
		}
	}

	private static String rest(String line, int words) {
		String[] parts = line.trim().split("\\s+", words + 1);
		return parts.length > words ? parts[words] : "";
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/**
	 * Fires the event, prints whether it was cancelled, and returns that.
	 */
	private boolean report(Event event) {
		pluginManager.callEvent(event);
		log("[event] " + event.getEventName() + (event.isCancelled() ? " cancelled" : " allowed"));
		return event.isCancelled();
	}

	private void join(String name) {
		CraftPlayer player = players.computeIfAbsent(name.toLowerCase(), key -> new CraftPlayer(name, new Location(getWorld("world"), 0, 64, 0)));
		if (online.contains(player)) {
			throw new IllegalArgumentException(name + " is online already");
		}
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			log("[Server] " + name + " was kicked: " + login.getKickMessage());
			return;
		}
		online.add(player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
	}

	private void quit(Player player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(quit);
		online.remove(player);
		if (quit.getQuitMessage() != null) {
			broadcastMessage(quit.getQuitMessage());
		}
	}

	private void command(String senderName, String text) {
		if (senderName.equalsIgnoreCase("console")) {
			dispatch(console, text);
			return;
		}
		Player player = player(senderName);
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			log("[event] " + event.getEventName() + " cancelled: " + text);
			return;
		}
		dispatch(player, event.getMessage());
	}

	/**
	 * Runs a command line: the server's own /stop, or a plugin command, with the label as typed.
	 */
	public void dispatch(CommandSender sender, String text) {
		String[] words = (text.startsWith("/") ? text.substring(1) : text).split(" ");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (label.equals("stop")) {
			if (sender.isOp()) {
				stop();
			} else {
				sender.sendMessage("§cYou do not have permission to use /stop.");
			}
			return;
		}
		Command command = plugin == null ? null : plugin.getCommand(label);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		log("[Server] " + sender.getName() + " issued server command: /" + String.join(" ", words));
		try {
			// Runs with no permission check and ignores the returned value, where the server first
			// tests the command's permission and, on false, sends the command's usage text from
			// plugin.yml.
			command.getExecutor().onCommand(sender, command, label, args);
		} catch (Throwable e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			log("[Server] Exception executing command '" + label + "' in plugin " + plugin.getName(), e);
		}
	}

	private void chat(Player player, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			log("[event] " + event.getEventName() + " cancelled: " + text);
			return;
		}
		// Goes to every online player and the console, where the server sends it only to the
		// event's recipients.
		broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
	}

	/**
	 * Damage, from an arrow that shooter shot when he is given; at 0 health the player dies and
	 * respawns.
	 */
	private void damage(Player victim, double amount, Player shooter) {
		EntityDamageEvent event = shooter == null ? new EntityDamageEvent(victim, amount)
				: new EntityDamageByEntityEvent(new Arrow(shooter, shooter.getLocation()), victim, amount);
		if (report(event)) {
			return;
		}
		victim.setHealth(Math.max(0, victim.getHealth() - amount));
		log("[" + victim.getName() + "] health " + victim.getHealth());
		if (victim.getHealth() > 0) {
			return;
		}
		PlayerDeathEvent death = new PlayerDeathEvent(victim, victim.getName() + (shooter == null ? " died" : " was shot by " + shooter.getName()));
		pluginManager.callEvent(death);
		if (death.getDeathMessage() != null) {
			broadcastMessage(death.getDeathMessage());
		}
		// The player is back at once, where on a real server he stays dead until his client asks
		// to respawn.
		victim.setHealth(20);
		victim.setFoodLevel(20);
		pluginManager.callEvent(new PlayerRespawnEvent(victim));
		log("[" + victim.getName() + "] respawned as " + victim.getGameMode());
	}

	private void craft(Player player, Material material, short data) {
		CraftingInventory inventory = new CraftingInventory(new ItemStack(material, 1, data));
		inventory.getViewers().add(player);
		pluginManager.callEvent(new PrepareItemCraftEvent(inventory, new Recipe(new ItemStack(material, 1, data))));
		log("[craft] " + player.getName() + " sees the result " + inventory.getResult());
	}

	/**
	 * Prints what the players see: the sidebar by score, the tab list, each player's state and
	 * name tag, and the worlds.
	 */
	private void look() {
		Scoreboard board = scoreboardManager.getMainScoreboard();
		for (Objective objective : board.getObjectives()) {
			if (objective.getDisplaySlot() == DisplaySlot.SIDEBAR) {
				log("[look] sidebar: " + objective.getDisplayName());
				for (String entry : board.getLines(objective)) {
					log("[look]   " + entry);
				}
			} else if (objective.getDisplaySlot() == DisplaySlot.PLAYER_LIST) {
				log("[look] tab list shows " + objective.getCriteria());
			}
		}
		for (Player player : online) {
			Team team = board.getPlayerTeam(player);
			log("[look] " + player + ", name tag " + (team == null ? player.getName() : team.getPrefix() + player.getName() + " (" + team.getName() + ")"));
		}
		for (World world : worlds.values()) {
			log("[look] " + world);
		}
	}
}
