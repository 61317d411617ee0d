/*
 * Builds the game's chat text and sends it, with a few items and effects, to one player at a time.
 * Most methods join fixed lines in a StringBuilder, each after a "\n", and send the result with a
 * single sendMessage call. The episode messages read the current episode from the Main singleton,
 * and getRole reads its mole map. The stop request sends a text message and then a clickable
 * component. Titles, title timing and the action bar skip the Bukkit API and send raw packets
 * through the CraftBukkit player handle, which ties those methods to the v1_8_R3 server classes.
 */
package fr.zalranix.utils;

import fr.zalranix.Main;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

/**
 * Has no fields; each method uses only the player passed in, its other arguments and the shared
 * Main instance.
 */
public class GameUtils {

	/**
	 * § followed by a character is Minecraft's legacy formatting code; the trailing space
	 * separates the prefix from whatever text is appended after it.
	 */
	public String getPrefix() {
		return "§6[§9ZalraNix§6] ";
	}

	/**
	 * The mole map is keyed by player UUID and only key membership is checked, so the value stored
	 * for a player never changes the result; any player not in it is reported as "Joueur".
	 */
	public String getRole(Player player) {
		if (Main.getInstance().getTaupe().containsKey(player.getUniqueId())) {
			return "Taupe";
		}
		return "Joueur";
	}

	public void sendTaupeMessage(Player player) {
		// Each segment starts with "\n", so the whole text goes out in one sendMessage call and
		// shows as separate chat lines; segments holding only a space act as blank spacer lines.
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                         §e■  §cTAUPE GUN §e■");
		builder.append("\n");
		builder.append("\n§l┃ §6Vous avez été désigné taupe, ci-dessous une aide qui vous permettra de mieux comprendre votre rôle");
		builder.append("\n§l┃ §6En tant que taupe vous avez accès à certaines commandes et avantages, par exemple pour vous give le reveal §e(/reveal) ou encore vous give votre kit §e(/kit)");
		builder.append("\n§l┃ §6Pour parler dans le chat réservé aux taupes, il vous suffit de mettre une * au début de votre phrase");
		builder.append("\n§l┃ §6Les taupes peuvent tuer leur coéquipier et doivent ainsi gagner la partie");
		builder.append("\n ");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendInfoPluginMessage(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n");
		builder.append("\n                         §e■  §cTAUPE GUN §e■");
		builder.append("\n");
		// The version line has no leading newline of its own; it follows the break appended just
		// before it, so no blank line separates it from the title.
		builder.append("§l┃ §6Version : §e§l0.0.1BETA2");
		builder.append("");
		builder.append("\n§l┃ §6Auteurs : §eAlex et Sam.");
		builder.append("\n§l┃ §Dons : §ehttps://donate.example/dev");
		builder.append("\n");
		builder.append("\n");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendStopAfterConfirmMessage(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                         §e■  §cTAUPE GUN §e■");
		builder.append("\n");
		builder.append("   §7♦ §eInfo : §7 Vous venez de demander l'arrêt de la partie.");
		builder.append("\n   §7[§9!§7] §cConfirmez votre demande :");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);

		// The question goes out first and the clickable button second, so the button appears
		// directly under it in chat.
		this.sendYesStopServer(player);
	}

	public void sendYesStopServer(Player player) {
		TextComponent tc = new TextComponent();
		tc.setText("                        §2[OUI]");
		// RUN_COMMAND makes the client send "/stop" as if the clicking player had typed it, so the
		// server's own permission check for that command decides whether anything stops.
		tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/stop"));
		tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
				new ComponentBuilder(ChatColor.RED + "Cliquez ici pour arrêter le serveur !").create()));
		player.spigot().sendMessage(tc);
	}

	public void sendStartEpisodeMessage(Player player) {
		// From episode 4 on, only the short form is sent; below that, two warnings about mole
		// selection and PvP in the middle of episode 3 are added. For example, episode 3 gets the
		// warnings and episode 4 does not.
		if (Main.getInstance().getEpisode() >= 4) {
			StringBuilder builder = new StringBuilder();
			builder.append("");
			builder.append("\n ");
			builder.append("\n                         §e■ §cTAUPE GUN §e■");
			builder.append("\n ");
			builder.append("\n   §7♦ §eInfo : §7Début de l'épisode §c" + Main.getInstance().getEpisode());
			builder.append("\n   §7[§9?§7] §eUn épisode dure 20 minutes.");
			builder.append("\n ");
			builder.append("\n ");
			String message = builder.toString();
			player.sendMessage(message);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("");
			builder.append("\n ");
			builder.append("\n                         §e■ §cTAUPE GUN §e■");
			builder.append("\n ");
			builder.append("\n   §7♦ §eInfo : §7Début de l'épisode §c" + Main.getInstance().getEpisode());
			builder.append("\n   §7[§9?§7] §eUn épisode dure 20 minutes.");
			builder.append("\n   §7[§6!§7] §cAttention : §eles taupes seront choisies au milieu de l'épisode 3 §6(50 minutes)");
			builder.append("\n   §7[§6!§7] §ePvp : §cle Pvp est activé seulement au milieu de l'épisode 3.");
			builder.append("\n ");
			builder.append("\n ");
			String message = builder.toString();
			player.sendMessage(message);
		}

	}

	public void sendSpectatorMessage(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                          §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §eInfo : §7Vous êtes un spectateur...");
		builder.append("\n   §7[§9?§7] §eVous ne pouvez pas parler dans le chat, ni en /tell avec les joueurs.");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendEndEpisodeMessage(Player player) {
		// The number shown is the counter minus one, so with the counter at 3 the message reads
		// episode 2. At counter 1 this would give 0, so the branch below shows 1 instead.
		int episode = Main.getInstance().getEpisode() - 1;
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		if (Main.getInstance().getEpisode() == 1) {
			builder.append("\n   §7♦ §eInfo : §7Fin de l'épisode §c" + 1);
		} else {
			builder.append("\n   §7♦ §eInfo : §7Fin de l'épisode §c" + episode);
		}
		builder.append("\n   §7[§9?§7] §eVous pouvez mettre en pause la partie à tout moment avec /t pause");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendHelpTaupeCommand(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n§7§l┃ §e/t start §2➠  §cPour commencer la partie §6(Usage unique)");
		builder.append("\n§7§l┃ §e/t stop §2➠  §cPour arrêter la partie en cours §6(Nécessite une confirmation)");
		builder.append("\n§7§l┃ §e/t pause §2➠  §cPour mettre en pause la partie en cours");
		builder.append("\n§7§l┃ §e/t replay §2➠  §cPour reprendre une partie qui a été mise en pause");
		// The team line shows eight colour choices, each written in its own colour code.
		builder.append("\n§7§l┃ §e/t team <§crouge§e/§9bleu§e/§6orange§e/§drose§e/§fblanc§e/§avert§e/§ejaune§e/§7gris> §e<joueur> §2➠  §cPour assigner une équipe à un joueur");
		builder.append("\n§7§l┃ §e/t info §2➠  §cPour afficher les crédits du plugin");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendNoChatTaupe(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n");
		builder.append("\n   §7♦ §4Erreur : §cVous n'êtes pas une taupe...");
		builder.append("\n   §7[§9?§7] §eLes taupes sont choisies au milieu de l'épisode 3 §6(50 minutes)");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendAlreadyStarted(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §4Erreur : §cUne partie est déjà en cours...");
		builder.append("\n   §7[§9?§7] §eVous pouvez à tout moment arrêter la partie avec §6§l/t stop");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendCommandError(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §4Erreur : §cCette commande est en cours de maintenance...");
		builder.append("\n   §7[§9?§7] §eLa commande est actuellement en maintenance pour une §c§ldurée indéterminée");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendNoChatTeam(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §4Erreur : §cLes équipes n'ont pas été encore validées...");
		builder.append("\n   §7[§9?§7] §eLes équipes sont validées seulement après le lancement de la partie.");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendErrorChatTaupe(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §4Erreur : §cLes taupes ne sont pas encore configurées..");
		builder.append("\n   §7[§9?§7] §eLes taupes sont choisies au milieu de l'épisode 3 §6(50 minutes)");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendAlreadyInThisTeam(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §4Erreur : §cLe joueur est déjà présent dans cette team...");
		builder.append("\n   §7[§9?§7] §eLes taupes sont choisies au milieu de l'épisode 3 §6(50 minutes)");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendNewTeam(Player player, String tag) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		// tag is inserted as given, so any colour codes it carries take effect in the message.
		builder.append("\n   §7♦ §eInfo : §7Vous venez de rejoindre l'équipe : " + tag);
		builder.append("\n   §7[§9?§7] §eLe gérant du jeu peut vous changer d'équipe avant le début de la partie.");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendNoPvp(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                           §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §eInfo : §cLe Pvp n'est pas encore activé.");
		builder.append("\n   §7[§9?§7] §eLe Pvp est activé au bout de 50 minutes.");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	public void sendPvpTrue(Player player) {
		StringBuilder builder = new StringBuilder();
		builder.append("");
		builder.append("\n ");
		builder.append("\n                          §e■ §cTAUPE GUN §e■");
		builder.append("\n ");
		builder.append("\n   §7♦ §eInfo : §eLe Pvp est désormais activé.");
		builder.append("\n   §7[§9?§7] §eTout le monde peut désormais s'entre-tuer.");
		builder.append("\n   §7[§6!§7] §cAttention : §eVos coéquipiers peuvent vous tuer et vice-versa.");
		builder.append("\n ");
		builder.append("\n ");
		String message = builder.toString();
		player.sendMessage(message);
	}

	/**
	 * Gives two level-1 splash instant-damage potions and one level-1 splash slowness potion.
	 */
	public void sendkitTaupe(Player player) {
		// POTION
		ItemStack potiondamage = new ItemStack(Material.POTION, 2);
		Potion splashdamage = new Potion(PotionType.INSTANT_DAMAGE, 1);
		splashdamage.setSplash(true);
		// apply writes the potion type, level and splash flag onto the existing stack, which keeps
		// its amount of 2.
		splashdamage.apply(potiondamage);

		ItemStack potionslowness = new ItemStack(Material.POTION, 1);
		Potion splashslowness = new Potion(PotionType.SLOWNESS, 1);
		splashslowness.setSplash(true);
		splashslowness.apply(potionslowness);

		player.getInventory().addItem(potiondamage);
		player.getInventory().addItem(potionslowness);

		// Resends the inventory to the client so the new potions show at once.
		player.updateInventory();
	}

	public void launchFireworks(Player player, boolean flicker, Color color, Color fade, FireworkEffect.Type type,
			boolean trail, int power) {
		// The firework spawns at the player's current location in that player's world.
		Firework firework = (Firework) player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
		// detonate() makes the firework explode at the earliest opportunity rather than right
		// away, so the meta set later in this same call still applies.
		firework.detonate();

		FireworkMeta fireworkM = firework.getFireworkMeta();

		FireworkEffect effect = FireworkEffect.builder().flicker(flicker).withColor(color).withFade(fade).with(type)
				.trail(trail).build();

		fireworkM.setPower(power);
		fireworkM.addEffect(effect);

		// The edited meta reaches the entity only through this call; the power and effect set
		// above have no effect without it.
		firework.setFireworkMeta(fireworkM);
	}

	public void sendTitle(Player player, String msgTitle, String msgSubTitle, int ticks) {
		// Each text is wrapped in a minimal JSON text component by string concatenation; § colour
		// codes pass through as part of the text.
		IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + msgTitle + "\"}");
		IChatBaseComponent chatSubTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + msgSubTitle + "\"}");
		// TITLE and SUBTITLE travel as separate packets, and both go out before the timing packet
		// sent by sendTime.
		PacketPlayOutTitle p = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
		PacketPlayOutTitle p2 = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, chatSubTitle);

		((CraftPlayer) player).getHandle().playerConnection.sendPacket(p);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(p2);

		sendTime(player, ticks);
	}

	private void sendTime(Player player, int ticks) {
		// TIMES takes fade-in, stay and fade-out in ticks, at 20 per second, and needs no text, so
		// null is passed. With ticks = 60 the title fades in for 1 s, stays 3 s and fades out for
		// 1 s, 5 s in all.
		PacketPlayOutTitle p = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 20, ticks, 20);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(p);
	}

	public void sendActionBar(Player player, String message) {
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
		// Position byte 2 shows the text in the action bar above the hotbar instead of the chat
		// box, where 0 would place it.
		PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(ppoc);
	}
}
