// Stand-in for the Bukkit server API: what the stand-in world holds of an entity. Its proxies
// pass each call on to the method of the same name here.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class EntityState implements InvocationHandler
{
    public Location location;
    private final Class<?> type;
    private final List<PotionEffect> effects = new ArrayList<>();
    /** What was set on the entity, such as its AI or its shooter. */
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    public EntityState(Class<?> type, Location location)
    {
        this.type = type;
        this.location = location;
    }

    /**
     * A new proxy of the entity interface type, backed by this state.
     */
    public <T> T as(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getName().equals("equals"))
        {
            return proxy == args[0];
        }
        try
        {
            return getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
        }
        catch (InvocationTargetException exception)
        {
            throw exception.getCause();
        }
    }

    public Location getLocation()
    {
        return location.clone();
    }

    public void teleport(Location location)
    {
        this.location = location.clone();
    }

    public void setVelocity(Vector velocity)
    {
        this.velocity = velocity;
    }

    public void setFireTicks(int ticks)
    {
        fireTicks = ticks;
    }

    /**
     * Keeps the newest effect of each type.
     */
    public void addPotionEffect(PotionEffect effect)
    {
        for (PotionEffect old : new ArrayList<>(effects))
        {
            if (old.getType() == effect.getType())
            {
                effects.remove(old);
            }
        }
        effects.add(effect);
    }

    public void setAI(boolean ai)
    {
        settings.put("AI", ai);
    }

    public void setShooter(Player shooter)
    {
        settings.put("shooter", shooter.getName());
    }

    public void setYield(float yield)
    {
        settings.put("yield", yield);
    }

    public void setBasePotionData(PotionData data)
    {
        settings.put("base potion", data);
    }

    @Override
    public String toString()
    {
        return type.getSimpleName() + " at " + location + ", velocity " + velocity + ", fire ticks " + fireTicks + ", effects " + effects + (settings.isEmpty() ? "" : ", " + settings);
    }
}
