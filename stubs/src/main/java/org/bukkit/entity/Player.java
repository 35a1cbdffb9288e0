// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Extends LivingEntity directly; in Bukkit, Player extends HumanEntity, which declares
 * getInventory.
 */
public interface Player extends LivingEntity, CommandSender
{
    UUID getUniqueId();

    boolean hasPermission(String permission);

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack stack);

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    int getFoodLevel();

    void setFoodLevel(int food);

    World getWorld();

    Block getTargetBlock(Set<Material> transparent, int range);
}
