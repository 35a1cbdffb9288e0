// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection
{
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public FileConfiguration()
    {
        super(new LinkedHashMap<String, Object>());
    }

    public void addDefault(String path, Object value)
    {
        defaults.put(path, value);
    }

    public Options options()
    {
        return options;
    }

    public abstract void save(File file) throws IOException;

    public class Options
    {
        /**
         * With true, sets each default whose key is missing.
         */
        public Options copyDefaults(boolean copy)
        {
            // This copies at once, so defaults added later stay out; in Bukkit it only sets a flag
            // that later reads use.
            for (Map.Entry<String, Object> entry : defaults.entrySet())
            {
                if (copy && (get(entry.getKey()) == null))
                {
                    set(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }
    }
}
