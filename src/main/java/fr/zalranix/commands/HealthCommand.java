/*
 * Answers /health <name> with one online player's health and /healthall with every online player's
 * health, both drawn as hearts by getHealth. Both labels share this executor and are told apart by
 * the label string. A GameUtils instance made on each call supplies the chat prefix. Only players
 * can use it: any other sender gets an error and false.
 */
package fr.zalranix.commands;

import fr.zalranix.utils.GameUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealthCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a Player can receive these replies; any other sender goes to the else branch at the
        // end.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            GameUtils gu = new GameUtils();

            // Exactly one argument, the player name, is accepted; any other count gets the usage
            // error instead.
            if (label.equalsIgnoreCase("health")){
                if (args.length == 1) {
                    // Looks the name up among online players, and null means no online player
                    // matched.
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target == null) {
                        p.sendMessage(gu.getPrefix() + ChatColor.DARK_RED +"Ce joueur n'est pas connecté !");
                        return true;
                    }

                    // Spectators are refused here, so the spectator text inside getHealth is
                    // reached only through /healthall.
                    if (target.getGameMode() == GameMode.SPECTATOR) {
                        p.sendMessage(gu.getPrefix() + ChatColor.DARK_PURPLE +"Ce joueur est en mode spectateur.");
                        return true;
                    }

                    p.sendMessage(gu.getPrefix() + ChatColor.GREEN +"Vie de "+ target.getName() +" : "+ ChatColor.BLUE + getHealth(target));
                } else
                    p.sendMessage(gu.getPrefix() +"§cErreur, pseudo manquant : /health <pseudo>.");
            }

            if (label.equalsIgnoreCase("healthall")) {
                // The same line is sent before and after the list to frame it.
                p.sendMessage(ChatColor.RED +"\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                // Spectators are listed too, and their line carries the spectator text from
                // getHealth.
                for (Player players : Bukkit.getOnlinePlayers()) {
                    p.sendMessage(gu.getPrefix() + ChatColor.GREEN +"Vie de "+ players.getName() +" : "+ ChatColor.BLUE + getHealth(players));
                }
                p.sendMessage(ChatColor.RED +"\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                return true;
            }
            // Any label handled by this executor ends here with true once a player sent it, even a
            // label matching neither branch.
            return true;
        }else {
            GameUtils gu = new GameUtils();
            sender.sendMessage(gu.getPrefix() + ChatColor.DARK_RED.toString() + "Tu dois être un joueur pour faire cette commande !");
        }
        // Reached only by a sender that isn't a Player.
        return false;
    }

    /**
     * Turns a player's health into a string: one symbol for every two points, plus the half-heart
     * text when the value is odd, or the spectator text for a spectator.
     */
    private String getHealth(Player target){
        if(target.getGameMode()==GameMode.SPECTATOR)
            return "Ce joueur est en mode spectateur.";

        // Health is rounded up to a whole value, as the heart bar shows it, so that fractional
        // health matches a branch.
        double health = Math.ceil(target.getHealth());
        // For example, 13.4 rounds up to 14 and gives seven symbols, while 12.5 rounds up to 13
        // and gives six symbols and the half-heart text.
        if(health==20)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(health==19)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==18)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(health==17)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==16)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(health==15)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==14)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(health==13)
            return "\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==12)
            return "\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(health==11)
            return "\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==10)
            return "\u2764\u2764\u2764\u2764\u2764";
        else if(health==9)
            return "\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==8)
            return "\u2764\u2764\u2764\u2764";
        else if(health==7)
            return "\u2764\u2764\u2764 et un demi coeurs.";
        else if(health==6)
            return "\u2764\u2764\u2764";
        else if(health==5)
            return "\u2764\u2764 et un demi coeurs.";
        else if(health==4)
            return "\u2764\u2764";
        else if(health==3)
            return "\u2764 et un demi coeurs.";
        else if(health==2)
            return "\u2764";
        else if(health==1)
            return "un demi coeur.";
        // Any other value, 0 or past 20, ends here with null.
        return null;
    }
}
