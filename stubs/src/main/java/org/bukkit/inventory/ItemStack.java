// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short durability)
    {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType()
    {
        return type;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public short getDurability()
    {
        return durability;
    }

    public void setDurability(short durability)
    {
        this.durability = durability;
    }

    /**
     * A copy of the stack's meta, or null for air.
     */
    public ItemMeta getItemMeta()
    {
        return (type == Material.AIR) ? null : new ItemMeta(meta);
    }

    public void setItemMeta(ItemMeta meta)
    {
        // A null meta gives empty meta here and nothing is returned, unlike Bukkit, whose
        // setItemMeta returns a boolean and clears the meta on null.
        this.meta = new ItemMeta(meta);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level)
    {
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString()
    {
        return type + " x" + amount + ", durability " + durability + ", " + new ItemMeta(meta) + ", enchantments " + enchantments;
    }
}
