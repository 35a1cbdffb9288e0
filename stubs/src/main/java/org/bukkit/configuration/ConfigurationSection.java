// Stand-in for the Bukkit server API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A view of one map of a YAML tree. Paths split on '.', and a nested map is a section.
 */
@SuppressWarnings("unchecked")
public class ConfigurationSection
{
    protected Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map)
    {
        this.map = map;
    }

    /**
     * A new set of this section's own keys, in their order.
     */
    public Set<String> getKeys(boolean deep)
    {
        // The deep flag is ignored here, while in Bukkit true also lists nested paths such as a.b.
        return new LinkedHashSet<>(map.keySet());
    }

    public Object get(String path)
    {
        String[] keys = path.split("\\.", 2);
        // Keys set only by addDefault are not found here until copyDefaults sets them, while
        // Bukkit's get falls back to the defaults.
        Object value = map.get(keys[0]);
        if (keys.length == 1)
        {
            return value;
        }
        return (value instanceof Map) ? new ConfigurationSection((Map<String, Object>) value).get(keys[1]) : null;
    }

    /**
     * Creates missing parent sections; a null value removes the key and leaves its parents.
     */
    public void set(String path, Object value)
    {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1)
        {
            if (value == null)
            {
                map.remove(path);
            }
            else
            {
                map.put(path, value);
            }
            return;
        }
        if (!(map.get(keys[0]) instanceof Map))
        {
            if (value == null)
            {
                return;
            }
            map.put(keys[0], new LinkedHashMap<String, Object>());
        }
        new ConfigurationSection((Map<String, Object>) map.get(keys[0])).set(keys[1], value);
    }

    public ConfigurationSection getConfigurationSection(String path)
    {
        Object value = get(path);
        return (value instanceof Map) ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return (value == null) ? null : value.toString();
    }

    public int getInt(String path)
    {
        Object value = get(path);
        return (value instanceof Number) ? ((Number) value).intValue() : 0;
    }

    public long getLong(String path)
    {
        Object value = get(path);
        return (value instanceof Number) ? ((Number) value).longValue() : 0;
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path)
    {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List)
        {
            for (Object element : (List<Object>) value)
            {
                list.add(String.valueOf(element));
            }
        }
        return list;
    }
}
