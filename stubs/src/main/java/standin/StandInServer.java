// Stand-in for the Bukkit server API: the server's console. It loads plug-ins and runs console
// lines on the main thread between ticks, 20 ticks a second.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
    /** Each mob by the name [SPAWNMOB] gives it. */
    private static final Map<String, Class<? extends LivingEntity>> MOBS = new HashMap<>();

    static
    {
        for (Class<? extends LivingEntity> type : Arrays.asList(Bat.class, Blaze.class, CaveSpider.class, Chicken.class, Cow.class, Creeper.class, Donkey.class, ElderGuardian.class, Enderman.class, Endermite.class, Evoker.class, Ghast.class, Guardian.class, Horse.class, Husk.class, Llama.class, MagmaCube.class, Mule.class, Ocelot.class, Pig.class, PolarBear.class, Rabbit.class, Sheep.class, Shulker.class, Silverfish.class, Skeleton.class, SkeletonHorse.class, Slime.class, Spider.class, Squid.class, Stray.class, Vex.class, Villager.class, Vindicator.class, Witch.class, WitherSkeleton.class, Wolf.class, Zombie.class, ZombieHorse.class, ZombieVillager.class))
        {
            MOBS.put(type.getSimpleName().toLowerCase(), type);
        }
        MOBS.put("mooshroom", MushroomCow.class);
        MOBS.put("zombiepigman", PigZombie.class);
    }

    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public StandInServer(Server server)
    {
        this.server = server;
    }

    /**
     * Reads plugin.yml from a plug-in jar or class folder, creates its main class in a class
     * loader of its own, registers its commands and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(File file) throws Exception
    {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream())
        {
            description = new Yaml().load(in);
        }
        JavaPlugin.nextDataFolder = new File(server.root, "plugins/" + description.get("name"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet())
        {
            server.commands.put(command.getKey().toLowerCase(), plugin);
            // Aliases must be a list here, unlike Bukkit, which also takes a single string or
            // none, and a plugin.yml without commands fails.
            for (Object alias : (List<Object>) command.getValue().get("aliases"))
            {
                server.commands.put(alias.toString().toLowerCase(), plugin);
            }
        }
        server.out.println("Enabling " + description.get("name") + " " + description.get("version"));
        // Each plug-in is enabled as soon as it loads and onLoad is never called, whereas Bukkit
        // loads every plug-in, calling onLoad, before enabling any.
        plugin.onEnable();
        plugins.add(plugin);
    }

    public void tick()
    {
        try
        {
            // A task that throws ends the whole tick, so later tasks wait and the tick count does
            // not advance; Bukkit logs a failing task and runs the rest.
            server.getScheduler().tick();
        }
        catch (RuntimeException exception)
        {
            exception.printStackTrace(server.out);
        }
    }

    /**
     * Runs one console line; a line the stand-in does not know is dispatched as the console.
     */
    public void run(String line)
    {
        String[] words = line.trim().split(" +");
        try
        {
            switch (words[0])
            {
                case "":
                    break;
                case "join":
                    server.players.add(new PlayerState(words[1], new Location(server.world, 0.5, 65, 0.5, 0, 0)).as(Player.class));
                    break;
                case "op":
                case "deop":
                    player(words[1]).op = words[0].equals("op");
                    break;
                case "as":
                    server.dispatchCommand(server.getPlayerExact(words[1]), line.trim().split(" +", 3)[2]);
                    break;
                case "info":
                    info(player(words[1]));
                    break;
                case "recipes":
                    for (Recipe recipe : server.recipes)
                    {
                        server.out.println(recipe);
                    }
                    break;
                case "click":
                    Action action = Action.valueOf(words[2].toUpperCase() + ((words.length > 3) ? "_CLICK_BLOCK" : "_CLICK_AIR"));
                    server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayerExact(words[1]), action, EquipmentSlot.HAND));
                    if (words[2].equalsIgnoreCase("right"))
                    {
                        // As a real server does, a right click is also offered to the off hand.
                        server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayerExact(words[1]), action, EquipmentSlot.OFF_HAND));
                    }
                    break;
                case "hit":
                    hit(server.getPlayerExact(words[1]), MOBS.get(words[2].toLowerCase()));
                    break;
                case "hold":
                    player(words[1]).held = Integer.parseInt(words[2]);
                    break;
                case "wear":
                    wear(player(words[1]));
                    break;
                case "look":
                    player(words[1]).location.setYaw(Float.parseFloat(words[2]));
                    player(words[1]).location.setPitch(Float.parseFloat(words[3]));
                    break;
                case "entities":
                    for (EntityState entity : server.world.entities)
                    {
                        server.out.println(entity);
                    }
                    for (Location strike : server.world.strikes)
                    {
                        server.out.println("Lightning at " + strike);
                    }
                    break;
                default:
                    server.dispatchCommand(server.getConsoleSender(), line.trim());
            }
        }
        catch (RuntimeException exception)
        {
            exception.printStackTrace(server.out);
        }
    }

    private PlayerState player(String name)
    {
        return (PlayerState) Proxy.getInvocationHandler(server.getPlayerExact(name));
    }

    private void info(PlayerState player)
    {
        server.out.println(player);
        server.out.println("held slot " + player.held + ": " + player.getItemInHand());
        for (int slot = 0; slot < player.getInventory().contents.length; slot++)
        {
            if (player.getInventory().contents[slot] != null)
            {
                server.out.println("slot " + slot + ": " + player.getInventory().contents[slot]);
            }
        }
        for (int slot = 0; slot < player.getInventory().armor.length; slot++)
        {
            if (player.getInventory().armor[slot] != null)
            {
                server.out.println("armour " + slot + ": " + player.getInventory().armor[slot]);
            }
        }
    }

    /**
     * Spawns the mob 2 blocks in front of the player, lets the player hit it for 1 damage and
     * prints the damage the hit ends with.
     */
    private void hit(Player player, Class<? extends LivingEntity> type)
    {
        Location location = player.getLocation();
        location.setPitch(0);
        Vector direction = location.getDirection();
        LivingEntity mob = player.getWorld().spawn(location.add(2 * direction.getX(), 0, 2 * direction.getZ()), type);
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, mob, 1);
        server.getPluginManager().callEvent(event);
        server.out.println("Damage: " + event.getDamage());
    }

    /**
     * Moves the held stack into the first empty armour slot.
     */
    private void wear(PlayerState player)
    {
        ItemStack[] armor = player.getInventory().armor;
        for (int slot = 0; slot < armor.length; slot++)
        {
            if (armor[slot] == null)
            {
                armor[slot] = player.getInventory().contents[player.held];
                player.getInventory().contents[player.held] = null;
                return;
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        StandInServer console = new StandInServer(new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8")));
        for (String arg : args)
        {
            console.load(new File(arg));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() ->
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try
            {
                for (String line = in.readLine(); line != null; line = in.readLine())
                {
                    lines.add(line);
                }
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true)
        {
            console.tick();
            for (String line = lines.poll(); line != null; line = lines.poll())
            {
                if (line.trim().equals("stop"))
                {
                    console.stop();
                    return;
                }
                console.run(line);
            }
            // The sleep is fixed, so each tick's work lengthens the period past 50 ms, whereas a
            // real server times its loop to keep 20 ticks a second.
            Thread.sleep(50);
        }
    }

    private void stop()
    {
        // Plug-ins are disabled in load order, unlike Bukkit, which disables them in reverse
        // order.
        for (JavaPlugin plugin : plugins)
        {
            server.out.println("Disabling " + plugin.getClass().getSimpleName());
            plugin.onDisable();
        }
    }
}
