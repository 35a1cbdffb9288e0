// Stand-in for the Bukkit server API.
package org.bukkit.potion;

public class PotionData
{
    private final PotionType type;

    public PotionData(PotionType type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        return String.valueOf(type);
    }
}
