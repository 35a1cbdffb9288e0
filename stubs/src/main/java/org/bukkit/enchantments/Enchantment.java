// Stand-in for the Bukkit server API.
package org.bukkit.enchantments;

public enum Enchantment
{
    PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_FALL, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE, OXYGEN,
    WATER_WORKER, THORNS, DEPTH_STRIDER, FROST_WALKER, BINDING_CURSE, DAMAGE_ALL, DAMAGE_UNDEAD, DAMAGE_ARTHROPODS,
    KNOCKBACK, FIRE_ASPECT, LOOT_BONUS_MOBS, SWEEPING_EDGE, DIG_SPEED, SILK_TOUCH, DURABILITY, LOOT_BONUS_BLOCKS,
    ARROW_DAMAGE, ARROW_KNOCKBACK, ARROW_FIRE, ARROW_INFINITE, LUCK, LURE, MENDING, VANISHING_CURSE;

    /**
     * The enchantment of that exact name, or null.
     */
    public static Enchantment getByName(String name)
    {
        try
        {
            // A null name throws here; Bukkit's map lookup returns null.
            return valueOf(name);
        }
        catch (IllegalArgumentException exception)
        {
            return null;
        }
    }
}
