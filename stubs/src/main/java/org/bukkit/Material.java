// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material
{
    AIR, STONE, DIAMOND, NETHER_STAR, BLAZE_ROD, GOLD_INGOT, STICK, BOW, ARROW,
    WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD,
    WOOD_AXE, STONE_AXE, IRON_AXE, GOLD_AXE, DIAMOND_AXE,
    WOOD_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLD_PICKAXE, DIAMOND_PICKAXE,
    WOOD_SPADE, STONE_SPADE, IRON_SPADE, GOLD_SPADE, DIAMOND_SPADE,
    WOOD_HOE, STONE_HOE, IRON_HOE, GOLD_HOE, DIAMOND_HOE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    /**
     * Finds a material by name in any case, with spaces for underscores; null when there is none.
     */
    public static Material matchMaterial(String name)
    {
        try
        {
            return valueOf(name.toUpperCase().replace(' ', '_'));
        }
        catch (IllegalArgumentException exception)
        {
            return null;
        }
    }
}
