// Stand-in for the Bukkit server API.
package org.bukkit.entity;

public interface Fireball extends Entity
{
    void setShooter(Player shooter);

    void setYield(float yield);
}
