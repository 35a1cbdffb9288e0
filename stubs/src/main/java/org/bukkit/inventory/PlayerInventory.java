// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class PlayerInventory
{
    public final ItemStack[] contents = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];

    public ItemStack[] getArmorContents()
    {
        return armor.clone();
    }

    /**
     * Puts each stack into the first empty slot.
     */
    public void addItem(ItemStack... items)
    {
        for (ItemStack item : items)
        {
            for (int slot = 0; slot < contents.length; slot++)
            {
                if (contents[slot] == null)
                {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }
}
