// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin
{
    /** Set by the server before it creates a plug-in, so that its field initialisers have the folder. */
    public static File nextDataFolder;
    private final File dataFolder = nextDataFolder;
    private FileConfiguration config;

    public File getDataFolder()
    {
        return dataFolder;
    }

    public Server getServer()
    {
        return Bukkit.getServer();
    }

    /**
     * config.yml from the data folder, loaded on first use.
     */
    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(new File(dataFolder, "config.yml"));
        }
        catch (IOException exception)
        {
            exception.printStackTrace();
        }
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }
}
