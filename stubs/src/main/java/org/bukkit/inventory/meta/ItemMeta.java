// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta
{
    private String displayName;
    private List<String> lore;

    /**
     * A copy of other, or empty meta when other is null.
     */
    public ItemMeta(ItemMeta other)
    {
        if (other != null)
        {
            displayName = other.displayName;
            lore = other.lore;
        }
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * A copy of the lore, or null when it is unset or empty.
     */
    public List<String> getLore()
    {
        return (lore == null) ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore)
    {
        this.lore = ((lore == null) || lore.isEmpty()) ? null : new ArrayList<>(lore);
    }

    @Override
    public String toString()
    {
        return "name " + displayName + ", lore " + lore;
    }
}
