// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Entity
{
    void setVelocity(Vector velocity);
}
