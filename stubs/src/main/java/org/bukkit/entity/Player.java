// Stand-in of the Spigot 1.8.8 server, not the server: a player with the state that plugins read and write; what he is sent is printed on one
// line tagged with his name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Setters store values unchecked and nothing reaches a client; the UUID is always the offline-mode
 * one made from the name.
 */
public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
	private final String name;
	private final UUID uuid;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final Spigot spigot = new Spigot();
	private String displayName;
	private boolean op;
	private double health = 20;
	private int foodLevel = 20;
	private float saturation = 5;
	private float exp;
	private int level;
	private int totalExperience;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
		this.displayName = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().log("[" + name + "] " + message.replace("\n", "\\n"));
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Stored as given; the server throws for health below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	/**
	 * Always replaces an effect of that type and returns true; the server, unforced, returns false
	 * if that type is already active.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().log("[" + name + "] sound " + sound);
	}

	@Override
	public boolean teleport(Location location) {
		Bukkit.getServer().log("[" + name + "] teleported to " + location);
		return super.teleport(location);
	}

	/**
	 * Empty; the server resends the inventory.
	 */
	public void updateInventory() {
	}

	public Spigot spigot() {
		return spigot;
	}

	@Override
	public String toString() {
		return name + " (shown as " + displayName + "): " + gameMode + ", health " + health + ", food " + foodLevel + ", saturation " + saturation + ", exp " + exp
				+ ", level " + level + ", total exp " + totalExperience + ", " + getLocation() + ", inventory " + inventory
				+ ", effects " + effects.values();
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			String click = component.getClickEvent() == null ? "" : " [click: " + component.getClickEvent().getValue() + "]";
			Bukkit.getServer().log("[" + name + "] " + component.toPlainText() + click);
		}
	}
}
