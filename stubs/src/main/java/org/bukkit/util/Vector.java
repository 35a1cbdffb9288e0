// Stand-in for the Bukkit server API.
package org.bukkit.util;

public class Vector
{
    private final double x;
    private final double y;
    private final double z;

    public Vector(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getZ()
    {
        return z;
    }

    /**
     * The three parts rounded to thousandths, so -0.0 and rounding noise print as 0.0.
     */
    @Override
    public String toString()
    {
        return Math.round(x * 1000) / 1000.0 + ", " + Math.round(y * 1000) / 1000.0 + ", " + Math.round(z * 1000) / 1000.0;
    }
}
