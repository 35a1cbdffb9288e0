// Stand-in for the Bukkit server API.
package org.bukkit.entity;

public interface Arrow extends Entity
{
    void setShooter(Player shooter);
}
