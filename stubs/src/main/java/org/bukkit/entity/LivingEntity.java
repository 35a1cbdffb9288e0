// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity
{
    Location getLocation();

    /**
     * Bukkit's teleport returns a boolean; this returns nothing.
     */
    void teleport(Location location);

    void setFireTicks(int ticks);

    void addPotionEffect(PotionEffect effect);

    void setAI(boolean ai);
}
