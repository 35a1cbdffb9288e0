// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.potion.PotionData;

public interface TippedArrow extends Arrow
{
    void setBasePotionData(PotionData data);
}
