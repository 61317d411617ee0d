/*
 * Reacts to player and world events while a team game runs through waiting, started and finished
 * states. Joins, quits, deaths and respawns read and update the plugin's shared spectator set and
 * its team and taupe maps held by Main, then refresh the custom scoreboard. Chat is rewritten into
 * a prefixed format, and messages starting with * or # go only to players of the same taupe group
 * or team. Other handlers report arrow hits to the shooter, block logins once a game has started,
 * stop brewing with glowstone and block the me and, for spectators, tell commands.
 */
package fr.zalranix.event;

import fr.zalranix.Main;
import fr.zalranix.SBTimeUtils;
import fr.zalranix.utils.CoordinatesUtils;
import fr.zalranix.utils.GameState;
import fr.zalranix.utils.GameUtils;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BrewingStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.BrewerInventory;

/**
 * Listeners for joining and died player
 * <p>
 * This class use for define join and quit message on join or quit server and set a player in spectator.
 */
public class Listeners implements Listener {

    /**
     * Owner of the shared game state (spectators, teams, taupes, episode); every handler reads it,
     * so it must be set before the listener is registered.
     */
    private Main main;
    /**
     * Source of the episode timer that the taupe chat error handling compares against 600.
     */
    private SBTimeUtils sbutils;

    public Listeners(Main main, SBTimeUtils sbutils) {
        this.main = main;
        this.sbutils = sbutils;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        CoordinatesUtils coordinatesUtils = new CoordinatesUtils();
        GameUtils gameUtils = new GameUtils();

        // A returning spectator in a running or finished game is put back into spectator mode and
        // skips the team join message, the started-game display name and the lobby login below.
        if(main.getSpectator().contains(player.getUniqueId()) && !GameState.isState(GameState.WAITING)){
            player.setGameMode(GameMode.SPECTATOR);
            gameUtils.sendSpectatorMessage(player);
            e.setJoinMessage(player.getName()+" §8a rejoint la partie");
            coordinatesUtils.hideCoordinates(player);
            main.getCustomScoreboard().updateNameTag();
            return;
        }

            // The team tag and name prefix the join message only when the player is in a team, so
            // getTeam is not read for players without one.
            if(main.isInTeam(player)) {
                e.setJoinMessage(main.getTeam(player).getTag() + main.getTeam(player).getName() + player.getName() + " §8a rejoint la partie");
            } else {
                e.setJoinMessage(player.getName() + " §8a rejoint la partie");
            }

        // During a game the display name carries the team tag, and the chat format below shows
        // that same tag.
        if(GameState.isState(GameState.STARTED)) {
            player.setDisplayName(main.getTeam(player).getTag()+player.getName());
        }

        // Only lobby joins go through main.login and get their coordinates shown; players joining
        // later keep whatever coordinate display they had.
        if(GameState.isState(GameState.WAITING)) {
            main.login(player);
            coordinatesUtils.viewCoordinates(player);
        }

        main.getCustomScoreboard().updatePlayers();
        main.getCustomScoreboard().updateNameTag();
    }

    @EventHandler
    public void onGetArrow(EntityDamageByEntityEvent e) {
        GameUtils gameUtils = new GameUtils();
        // Only arrow hits on players shot by players are reported, so arrows from skeletons or
        // dispensers are ignored.
        if(e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            if(e.getEntityType() == EntityType.PLAYER && arrow.getShooter() instanceof Player) {
                Player shooter = (Player) arrow.getShooter();
                Player cible = (Player) e.getEntity();
                // The health shown is estimated before the damage is applied, as current health
                // minus the raw event damage, so 20.0 health and 6.0 damage gives 14.0.
                double health = cible.getHealth() - e.getDamage();
                gameUtils.sendActionBar(shooter, "§aVous avez touché §2"+cible.getName()+" §a" +health+" §4❤");
            }
        }
    }

    /**
     * HIGHEST priority lets this refusal run after most other login listeners, so their decisions
     * are replaced for this case.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onLogin(PlayerLoginEvent e) {
        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();
        GameUtils gameUtils = new GameUtils();

        // Once a game has started, a player may log in only if they are a spectator or still have
        // a team; anyone else is turned away with a whitelist-type result.
        if(GameState.isState(GameState.STARTED) && !main.getSpectator().contains(uuid) && main.getTeam(player) == null){
            e.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, gameUtils.getPrefix()+ChatColor.DARK_RED+"Une partie est déjà en cours...");
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player player = e.getPlayer();

        // The quit message follows the same team-or-plain choice as the join message.
        if(main.isInTeam(player)) {
            e.setQuitMessage(main.getTeam(player).getTag() + main.getTeam(player).getName() + player.getName() + "§8 a quitté la partie");
        } else {
            e.setQuitMessage(player.getName()+"§8 a quitté la partie");
        }

        main.getCustomScoreboard().updatePlayers();
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e){
        Player player = e.getEntity();
        CoordinatesUtils coordinatesUtils = new CoordinatesUtils();
        GameUtils gameUtils = new GameUtils();

        // Deaths outside a running game change nothing, so lobby deaths do not create spectators.
        if(GameState.getState() != GameState.STARTED) {
            return;
        }

        // The player joins the spectator set before the win checks, so those checks and later
        // logins and respawns already treat them as out of the game.
        main.getSpectator().add(player.getUniqueId());
        coordinatesUtils.hideCoordinates(player);
        for(Player all : Bukkit.getOnlinePlayers()) {
            all.playSound(all.getLocation(), Sound.WITHER_SPAWN, 1F, 1F);
        }

        // A NullPointerException while building the broadcast, such as from a player with no team,
        // is printed and the death handling carries on.
        try {
            Bukkit.broadcastMessage(gameUtils.getPrefix() + main.getTeam(player).getTag() + main.getTeam(player).getName() + " " + player.getName() + "§l§7 est mort §l§8");
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        // A null death message removes the default death line, leaving only the broadcast above.
        e.setDeathMessage(null);

        // The win check runs while the player is still listed; membership is checked again
        // afterwards, and the player is removed from their team only if the entry is still there.
        if(main.getTeam().containsKey(player.getUniqueId())) {
            main.checkWinTeam(player);
            if(main.getTeam().containsKey(player.getUniqueId())) {
                main.getTeam().get(player.getUniqueId()).removePlayer(player);
                main.getTeam().remove(player.getUniqueId());
            }
        }

        // The taupe membership goes through the same check, recheck and remove sequence,
        // separately from the team membership.
        if(main.getTaupe().containsKey(player.getUniqueId())) {
            main.checkWinTaupe(player);
            if(main.getTaupe().containsKey(player.getUniqueId())) {
                main.getTaupe().get(player.getUniqueId()).removePlayer(player);
                main.getTaupe().remove(player.getUniqueId());
            }
        }
        main.getCustomScoreboard().updateNameTag();
    }

    @EventHandler
    public void onRepawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();
        GameUtils gameUtils = new GameUtils();

        // Dead players respawn into spectator mode, because onDeath has already put them in the
        // spectator set.
        if(GameState.isState(GameState.STARTED) && main.getSpectator().contains(uuid)){
            player.setGameMode(GameMode.SPECTATOR);
            gameUtils.sendSpectatorMessage(player);
        }
    }


    @EventHandler
    public void onChatEvent(AsyncPlayerChatEvent e){
        Player player = e.getPlayer();
        GameUtils gameUtils = new GameUtils();

        // Spectator chat is cancelled here, but the format below is still set; the * and #
        // branches skip spectators.
        if(main.getSpectator().contains(player.getUniqueId())) {
            e.setCancelled(true);
            player.sendMessage(gameUtils.getPrefix()+"§7§oLes spectateurs ne peuvent pas parler dans le chat");
        }

        // The format's %2$s is filled with the message text by the chat event, so only the sender
        // name and tag are fixed here.
        if(main.isInTeam(player)) {
            e.setFormat(gameUtils.getPrefix() + main.getTeam(player).getTag() + player.getName() + " §e:§f %2$s");
        } else {
            e.setFormat(gameUtils.getPrefix() + ChatColor.WHITE + player.getName() + " §e:§f %2$s");
        }

        // A message starting with * goes to the players of the sender's taupe group, compared as
        // the # team chat compares teams. substring(1) drops the *.
        if(!main.getSpectator().contains(player.getUniqueId()) && e.getMessage().startsWith("*")) {

            // A sender with no taupe group leads to a NullPointerException when the group number
            // is read, and the catch block handles that case.
            try {
                for(Player taupes : Bukkit.getOnlinePlayers()) {
                    if(main.getTaupe(player) == main.getTaupe(taupes) ) {
                        taupes.sendMessage(gameUtils.getPrefix() + "§7[§cTaupes§7] §7(" +  Main.getInstance().getTaupe(player).getNumber() + ") " + Main.getInstance().getTeam(player).getTag() + player.getName() + "§7 : §f" + e.getMessage().substring(1));
                    } else {
                        e.setCancelled(true);
                    }
                }
            } catch (NullPointerException ex) {
                // The reply for a blocked taupe message depends on the episode: episodes up to 2
                // get the error message, and from episode 4 on the no-chat message.
                if(main.getEpisode() <= 2 ){
                    gameUtils.sendErrorChatTaupe(player);
                    e.setCancelled(true);
                } else if(main.getEpisode() == 3){
                    // In episode 3 the timer decides, so a timer of 700 sends the no-chat message
                    // and a timer of 500 sends the error message.
                    if (sbutils.getTimer() > 600) {
                        gameUtils.sendNoChatTaupe(player);
                        e.setCancelled(true);
                    } else {
                        gameUtils.sendErrorChatTaupe(player);
                        e.setCancelled(true);
                    }
                } else if(main.getEpisode() >= 4){
                    gameUtils.sendNoChatTaupe(player);
                    e.setCancelled(true);
                }
            }
            // The original message is always cancelled, so taupe text never reaches public chat,
            // even after it was delivered.
            e.setCancelled(true);
        }

        // A message starting with # goes to every online player whose team is the same object as
        // the sender's, with the # removed.
        if(!main.getSpectator().contains(player.getUniqueId()) && e.getMessage().startsWith("#")) {
            try {
                for(Player joueurs : Bukkit.getOnlinePlayers()) {
                    if(main.getTeam(player) == main.getTeam(joueurs) ) {
                        joueurs.sendMessage(gameUtils.getPrefix() + main.getTeam(player).getTag() + main.getTeam(player).getName() + " " + player.getName() + " §e:§f " + e.getMessage().substring(1));
                    } else {
                        e.setCancelled(true);
                    }
                }
            } catch (NullPointerException ex) {
                // A sender with no team causes a NullPointerException when the team tag is read
                // and gets the no-team-chat message instead.
                gameUtils.sendNoChatTeam(player);
            }
            // As with taupe chat, the public copy of a # message is always suppressed.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBrew(BrewEvent e) {
        GameUtils gameUtils = new GameUtils();
        if(e.getBlock().getType() == Material.BREWING_STAND) {
            BrewingStand brewingStand = (BrewingStand)e.getBlock().getState();
            BrewerInventory inv = brewingStand.getInventory();
            // Any brew whose ingredient is glowstone dust is cancelled, and everyone viewing the
            // stand is told why.
            if(inv.getIngredient().getType() == Material.GLOWSTONE_DUST) {
                e.setCancelled(true);
                for(HumanEntity viewers : inv.getViewers()) {
                    if(viewers instanceof Player) {
                        Player player = (Player) viewers;
                        player.sendMessage(gameUtils.getPrefix() + ChatColor.RED + "Les potions de niveau II sont interdites.");
                    }
                }
            }
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player player = e.getPlayer();
        String cmd = e.getMessage();
        // Commands are compared in upper case, so /ME and /Me are caught too, along with the
        // minecraft: and bukkit: forms and a bare "me".
        if(cmd.toUpperCase().startsWith("/me".toUpperCase()) || cmd.toUpperCase().startsWith("me".toUpperCase()) || cmd.toUpperCase().startsWith("/minecraft:me".toUpperCase()) || cmd.toUpperCase().startsWith("/bukkit:me".toUpperCase())) {
            e.setCancelled(true);
        }

        // Spectators also lose private messages through tell in the same four forms, so they
        // cannot talk to players outside the chat block above.
        if(Main.getInstance().getSpectator().contains(player.getUniqueId())) {
            if(cmd.toUpperCase().startsWith("/tell".toUpperCase()) || cmd.toUpperCase().startsWith("tell".toUpperCase()) || cmd.toUpperCase().startsWith("/minecraft:tell".toUpperCase()) || cmd.toUpperCase().startsWith("/bukkit:tell".toUpperCase())) {
                e.setCancelled(true);
            }
        }
    }

}
