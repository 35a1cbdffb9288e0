// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(ItemStack result)
    {
        this.result = result;
    }

    public ShapedRecipe shape(String... rows)
    {
        // Rows are kept unchecked, unlike Bukkit, which rejects shapes that are not one to three
        // rows of equal length.
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient)
    {
        ingredients.put(key, ingredient);
        return this;
    }

    public ItemStack getResult()
    {
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder("shaped: ").append(result);
        for (String row : rows)
        {
            text.append("\n ");
            for (char key : row.toCharArray())
            {
                text.append(' ').append(ingredients.get(key));
            }
        }
        return text.toString();
    }
}
