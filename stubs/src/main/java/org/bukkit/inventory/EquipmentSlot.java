// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public enum EquipmentSlot
{
    HAND, OFF_HAND
}
