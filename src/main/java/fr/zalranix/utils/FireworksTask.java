/*
 * Task that launches an orange and yellow star firework at the stored player each time it runs.
 */
package fr.zalranix.utils;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FireworksTask extends BukkitRunnable {
    private Player player;

    public FireworksTask(Player player){
        this.player = player;
    }

    @Override
    public void run(){
        // Creates a new GameUtils on every run instead of keeping one.
        GameUtils gameUtils = new GameUtils();
        gameUtils.launchFireworks(this.player, true, Color.ORANGE, Color.YELLOW, FireworkEffect.Type.STAR, true, 1);
    }
}
