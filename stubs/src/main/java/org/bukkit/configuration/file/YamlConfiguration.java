// Stand-in for the Bukkit server API, with SnakeYAML doing the YAML work.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
    /**
     * The configuration in the file, or an empty one when there is no file.
     */
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.exists())
        {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
            {
                Map<String, Object> map = new Yaml().load(reader);
                if (map != null)
                {
                    configuration.map = map;
                }
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
            }
        }
        return configuration;
    }

    @Override
    public void save(File file) throws IOException
    {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
        {
            // An empty map is written as {} here; Bukkit writes an empty file instead.
            new Yaml(options).dump(map, writer);
        }
    }
}
