package fr.zalranix.commands;

import fr.zalranix.utils.GameUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles both /health and /healthall; the label picks the branch, so both commands must be routed
 * to this executor.
 */
public class HealthCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players get a health readout; any other sender only gets the "must be a player"
        // message.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            GameUtils gu = new GameUtils();

            if (label.equalsIgnoreCase("health")){
                if (args.length == 1) {
                    // Bukkit.getPlayer matches online players only, so an offline or unknown name
                    // gives null.
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target == null) {
                        p.sendMessage(gu.getPrefix() + ChatColor.DARK_RED +"Ce joueur n'est pas connecté !");
                        return true;
                    }

                    // Spectators are reported with a message instead of having their health shown.
                    if (target.getGameMode() == GameMode.SPECTATOR) {
                        p.sendMessage(gu.getPrefix() + ChatColor.DARK_PURPLE +"Ce joueur est en mode spectateur.");
                        return true;
                    }

                    p.sendMessage(gu.getPrefix() + ChatColor.GREEN +"Vie de "+ target.getName() +" : "+ ChatColor.BLUE + getHealth(target));
                } else
                    p.sendMessage(gu.getPrefix() +"§cErreur, pseudo manquant : /health <pseudo>.");
            }

            if (label.equalsIgnoreCase("healthall")) {
                p.sendMessage(ChatColor.RED +"\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                // Lists every online player, spectators included; getHealth turns a spectator into
                // a text line itself.
                for (Player players : Bukkit.getOnlinePlayers()) {
                    p.sendMessage(gu.getPrefix() + ChatColor.GREEN +"Vie de "+ players.getName() +" : "+ ChatColor.BLUE + getHealth(players));
                }
                p.sendMessage(ChatColor.RED +"\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                return false;
            }
            return false;
        }else {
            GameUtils gu = new GameUtils();
            sender.sendMessage(gu.getPrefix() + ChatColor.DARK_RED.toString() + "Tu dois être un joueur pour faire cette commande !");
        }
        return false;
    }

    /**
     * Renders health as symbols, one per two health points, with a half-heart note on odd values.
     * For example, 19 gives nine symbols plus "et un demi coeurs", and 4 gives two symbols.
     */
    private String getHealth(Player target){
        // Checked before the health value because the healthall loop reaches this with spectators.
        if(target.getGameMode()==GameMode.SPECTATOR)
            return "Ce joueur est en mode spectateur.";

        // Health is a double compared exactly, so only the whole values 20 down to 1 match a
        // branch.
        if(target.getHealth()==20)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==19)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==18)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==17)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==16)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==15)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==14)
            return "\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==13)
            return "\u2764\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==12)
            return "\u2764\u2764\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==11)
            return "\u2764\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==10)
            return "\u2764\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==9)
            return "\u2764\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==8)
            return "\u2764\u2764\u2764\u2764";
        else if(target.getHealth()==7)
            return "\u2764\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==6)
            return "\u2764\u2764\u2764";
        else if(target.getHealth()==5)
            return "\u2764\u2764 et un demi coeurs.";
        else if(target.getHealth()==4)
            return "\u2764\u2764";
        else if(target.getHealth()==3)
            return "\u2764 et un demi coeurs.";
        else if(target.getHealth()==2)
            return "\u2764";
        else if(target.getHealth()==1)
            return "un demi coeur.";
        // Any other value, such as 0 or a fractional health, ends here with null.
        return null;
    }
}
