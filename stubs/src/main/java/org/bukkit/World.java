// Stand-in for the Bukkit server API: a flat world, stone at y 64 and below, air above.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

import standin.EntityState;

public class World
{
    public final List<EntityState> entities = new ArrayList<>();
    public final List<Location> strikes = new ArrayList<>();
    private final String name;

    public World(String name)
    {
        this.name = name;
    }

    public Block getBlockAt(int x, int y, int z)
    {
        return new Block(new Location(this, x, y, z, 0, 0), (y <= 64) ? Material.STONE : Material.AIR);
    }

    public <T extends Entity> T spawn(Location location, Class<T> type)
    {
        EntityState entity = new EntityState(type, location.clone());
        entities.add(entity);
        return entity.as(type);
    }

    /**
     * This only records the spot and returns nothing, while Bukkit's strikeLightning returns the
     * LightningStrike it spawns.
     */
    public void strikeLightning(Location location)
    {
        strikes.add(location.clone());
    }

    @Override
    public String toString()
    {
        return name;
    }
}
