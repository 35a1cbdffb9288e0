// Stand-in for the Bukkit server API: the server a plug-in reaches through getServer() and Bukkit.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
    public final File root;
    public final PrintStream out;
    public final World world = new World("world");
    public final List<Player> players = new ArrayList<>();
    public final List<Recipe> recipes = new ArrayList<>();
    /** The plug-in behind each command name and alias, in lower case. */
    public final Map<String, JavaPlugin> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender()
    {
        public String getName()
        {
            return "CONSOLE";
        }

        public void sendMessage(String message)
        {
            out.println(message);
        }
    };

    /**
     * A server whose working folder is root and whose console prints to out.
     */
    public Server(File root, PrintStream out)
    {
        this.root = root;
        this.out = out;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public void addRecipe(Recipe recipe)
    {
        recipes.add(recipe);
    }

    public Iterator<Recipe> recipeIterator()
    {
        return recipes.iterator();
    }

    public Player getPlayerExact(String name)
    {
        for (Player player : players)
        {
            if (player.getName().equals(name))
            {
                return player;
            }
        }
        return null;
    }

    public Collection<Player> getOnlinePlayers()
    {
        return players;
    }

    public CommandSender getConsoleSender()
    {
        return console;
    }

    /**
     * Logs the line, then runs the plug-in command named by its first word with the other words
     * as arguments.
     */
    public void dispatchCommand(CommandSender sender, String line)
    {
        out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.trim().split(" +");
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        if (plugin == null)
        {
            out.println("Unknown command.");
            return;
        }
        plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
