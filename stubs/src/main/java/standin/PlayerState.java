// Stand-in for the Bukkit server API: what the stand-in server holds of a player.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class PlayerState extends EntityState
{
    public boolean op;
    /** The hotbar slot held, 0 to 8. */
    public int held;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private int food = 20;

    public PlayerState(String name, Location location)
    {
        super(Player.class, location);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public UUID getUniqueId()
    {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission)
    {
        // The permission is ignored: ops get every one, unlike Bukkit, where each permission's
        // default decides.
        return op;
    }

    public void sendMessage(String message)
    {
        Bukkit.getServer().out.println("[to " + name + "] " + message);
    }

    public PlayerInventory getInventory()
    {
        return inventory;
    }

    /**
     * The held stack, or a stack of air for an empty hand.
     */
    public ItemStack getItemInHand()
    {
        ItemStack stack = inventory.contents[held];
        return (stack == null) ? new ItemStack(Material.AIR, 0, (short) 0) : stack;
    }

    public void setItemInHand(ItemStack stack)
    {
        inventory.contents[held] = (stack.getAmount() > 0) ? stack : null;
    }

    public double getHealth()
    {
        return health;
    }

    public void setHealth(double health)
    {
        this.health = health;
    }

    public double getMaxHealth()
    {
        // Fixed at 20, whereas Bukkit reports the player's max-health attribute.
        return 20;
    }

    public int getFoodLevel()
    {
        return food;
    }

    public void setFoodLevel(int food)
    {
        this.food = food;
    }

    public World getWorld()
    {
        return location.getWorld();
    }

    /**
     * The first block that is not air along the line of sight from the eyes within range, else
     * the air block at that range.
     */
    public Block getTargetBlock(Set<Material> transparent, int range)
    {
        // The transparent set is ignored and only air is seen through, unlike Bukkit, where the
        // set lists the materials seen through.
        Vector direction = location.getDirection();
        Block block = null;
        for (int step = 0; step <= range * 20; step++)
        {
            double distance = step / 20.0;
            block = location.clone().add(direction.getX() * distance, 1.62 + direction.getY() * distance, direction.getZ() * distance).getBlock();
            if (block.getType() != Material.AIR)
            {
                break;
            }
        }
        return block;
    }

    @Override
    public String toString()
    {
        return name + ": health " + health + " of 20, food " + food + ", " + super.toString();
    }
}
