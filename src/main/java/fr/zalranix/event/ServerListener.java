/*
 * Enforces server-wide game rules through Bukkit events. Crafting of enchanted golden apples and
 * fishing rods is blocked, achievements are cancelled, and weather can only change back to clear.
 * Leaves that decay or are broken during a game drop two apples. While the game is in the waiting
 * state, drops, placing, breaking, mob spawns, eating, hunger, pickups and damage are all
 * cancelled. The server list message shows the current game state.
 */
package fr.zalranix.event;

import fr.zalranix.Main;
import fr.zalranix.utils.GameState;
import fr.zalranix.utils.GameUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public class ServerListener implements Listener {

    /**
     * Kept for the listener's lifetime but not read by any handler here; all state checks go
     * through GameState.
     */
    protected Main main;

    public ServerListener(Main main) {
        this.main = main;
    }

    /**
     * Blocks crafting of enchanted golden apples and fishing rods
     *
     * @param event PrepareItemCraftEvent
     */
    @EventHandler
    public void onCraftItem(PrepareItemCraftEvent event) {
        Material Iresult = event.getRecipe().getResult().getType();

        // The legacy data value tells the two golden apple kinds apart; the value 1 is checked, so
        // ordinary golden apples can still be crafted.
        byte itemData = event.getRecipe().getResult().getData().getData();
        GameUtils gameUtils = new GameUtils();

        if (Iresult == Material.GOLDEN_APPLE && itemData == 1) {
            // Setting the result to air empties the output slot, so the recipe shows nothing and
            // nothing can be taken.
            event.getInventory().setResult(new ItemStack(Material.AIR));
            for (HumanEntity he : event.getViewers()) {
                if (he instanceof Player) {
                    Player player = (Player) he;
                    player.sendMessage(gameUtils.getPrefix() + ChatColor.RED + "Vous ne pouvez pas craft cet item.");
                }
            }
        } else if (Iresult == Material.FISHING_ROD){
            event.getInventory().setResult(new ItemStack(Material.AIR));
            for (HumanEntity he : event.getViewers()) {
                if (he instanceof Player) {
                    Player player = (Player) he;
                    player.sendMessage(gameUtils.getPrefix() + ChatColor.RED + "Vous ne pouvez pas craft cet item.");
                }
            }
        }
    }

    @EventHandler
    public void onAchivement(PlayerAchievementAwardedEvent e) {
        e.setCancelled(true);
    }

    @EventHandler
    public void onWeather(WeatherChangeEvent e){
        // Cancelling when toWeatherState is true stops rain from starting, while a change back to
        // clear goes through.
        e.setCancelled(e.toWeatherState());
    }

    @EventHandler
    public void onThunderEvent(ThunderChangeEvent e){
        // The same rule for thunder: only the change that ends a storm is allowed.
        e.setCancelled(e.toThunderState());
    }

    @EventHandler
    public void onLeaveDecay(LeavesDecayEvent e){
        Block block = e.getBlock();
        Location breakLoc = block.getLocation();
        // The two apples are dropped along with the normal decay, since the event is not
        // cancelled.
        breakLoc.getWorld().dropItemNaturally(breakLoc, new ItemStack(Material.APPLE, 2));
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        // Each handler below passes the waiting-state check straight to setCancelled, so it blocks
        // the action in the lobby and leaves it as it was in any other state.
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Block block = e.getBlock();
        // No apples in the lobby, where the break itself is cancelled.
        if(!GameState.isState(GameState.WAITING) && (block.getType() == Material.LEAVES  || block.getType() == Material.LEAVES_2)){
            Location breakLoc = block.getLocation();
            breakLoc.getWorld().dropItemNaturally(breakLoc, new ItemStack(Material.APPLE, 2));
        }
        // Cancelling comes after the apple drop, so during a game the leaf still breaks normally
        // and adds the two apples.
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onSpawn(CreatureSpawnEvent e){
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e){
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent e){
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e){
        e.setCancelled(GameState.isState(GameState.WAITING));
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e){
        // This covers all damage causes, including fall and void, for every entity in the lobby.
        e.setCancelled(GameState.isState(GameState.WAITING));
    }
    @EventHandler
    public void onMotd(ServerListPingEvent e) {
        // A state other than these three leaves the server's configured message unchanged.
        if (GameState.isState(GameState.WAITING)) {
            e.setMotd("§6ZalraNix §7>> §aAttente de joueurs...");
        } else if (GameState.isState(GameState.STARTED)) {
            e.setMotd("§6ZalraNix §7>> §aLa partie est en cours !");
        } else if (GameState.isState(GameState.FINISHED)) {
            e.setMotd("§6ZalraNix §7>> §aLa partie est terminée, elle va redémarrer...");
        }
    }
}
