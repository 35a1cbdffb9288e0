// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    /** For each task, the tick it runs next and its period. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
    {
        tasks.put(task, new long[] { tick + delay, period });
        return tasks.size();
    }

    /**
     * One server tick: runs each task that is due.
     */
    public void tick()
    {
        for (Map.Entry<Runnable, long[]> task : tasks.entrySet())
        {
            if (task.getValue()[0] <= tick)
            {
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
        }
        tick++;
    }
}
