// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location
{
    private final World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld()
    {
        return world;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public float getYaw()
    {
        return yaw;
    }

    public void setYaw(float yaw)
    {
        this.yaw = yaw;
    }

    public float getPitch()
    {
        return pitch;
    }

    public void setPitch(float pitch)
    {
        this.pitch = pitch;
    }

    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * The unit vector the yaw and pitch look along: yaw 0 looks along +Z, yaw 90 along -X, pitch
     * 90 straight down.
     */
    public Vector getDirection()
    {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    public Block getBlock()
    {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public Location clone()
    {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString()
    {
        // Tests match this text; Bukkit's Location prints as
        // Location{world=...,x=...,y=...,z=...,pitch=...,yaw=...}.
        return world + " (" + new Vector(x, y, z) + ") yaw " + yaw + " pitch " + pitch;
    }
}
