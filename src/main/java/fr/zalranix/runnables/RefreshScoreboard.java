/*
 * Scheduled task whose every run refreshes the scoreboard's elapsed-time line, and does nothing
 * unless the game phase is STARTED.
 */
package fr.zalranix.runnables;

import fr.zalranix.Main;
import fr.zalranix.utils.GameState;

import org.bukkit.scheduler.BukkitRunnable;

public class RefreshScoreboard extends BukkitRunnable{

    private Main main;

    public RefreshScoreboard(Main main){
        this.main = main;
    }

    @Override
    public void run(){
        if(GameState.isState(GameState.STARTED)) {
            this.main.getCustomScoreboard().updateTime();
        }

    }
}
