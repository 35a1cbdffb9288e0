// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's, this recipe has no getInput method.
 */
public class FurnaceRecipe implements Recipe
{
    private final ItemStack result;
    private final Material input;

    public FurnaceRecipe(ItemStack result, Material input)
    {
        this.result = result;
        this.input = input;
    }

    public ItemStack getResult()
    {
        return result;
    }

    @Override
    public String toString()
    {
        return "furnace: " + result + " from " + input;
    }
}
