/*
 * Runs a Bukkit plugin that defines custom items in config.yml, each recognised by its material,
 * colored display name and lore, and registers crafting and furnace recipes that produce them. On
 * enable it writes a sample item when there are none, keeps only the first three item keys, resets
 * data.db to one empty left_click and right_click section per item, and registers the recipes; the
 * reload subcommand repeats these steps after removing the plugin's own recipes. Two repeating
 * tasks scan every online player's hand and armor slots, and a stack that matches a key applies
 * that key's hold or armor potion effects. The give and list subcommands build and list stacks
 * from the same keys, and an Events listener built with this plugin is registered on enable.
 */
package mc.redninjaplaysmc;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps two YAML stores: config.yml through JavaPlugin's getConfig, which defines the items, and
 * data.db through getData and saveData, which enable and reload clear and rebuild from the current
 * item keys.
 */
public class CustomItemsLite extends JavaPlugin
{
    /**
     * Backing file of the data store in the plugin's data folder; it is named data.db but read and
     * written as YAML, and reloadData recreates it if the field is ever null.
     */
    private File dataFile = new File(this.getDataFolder(), "data.db");
    /**
     * Loaded once when the plugin object is built, and a missing file gives an empty
     * configuration. Reads and writes go through getData, which reloads this field if it is null.
     */
    private FileConfiguration data = YamlConfiguration.loadConfiguration(this.dataFile);

    /**
     * Reads data.db from disk again and drops any in-memory changes not yet saved. The file is
     * recreated first, so loadConfiguration is never handed a null file.
     */
    public void reloadData()
    {
        if (this.dataFile == null)
        {
            this.dataFile = new File(getDataFolder(), "data.db");
        }

        this.data = YamlConfiguration.loadConfiguration(this.dataFile);
    }

    /**
     * Returns the data store and loads it first if the field is null; every set and getKeys call
     * on data in this class goes through here.
     */
    public FileConfiguration getData()
    {  
        if (this.data == null)
        {
            reloadData();
        }

        return this.data;
    }  

    /**
     * Writes the data store to data.db. With no loaded data or no file it returns without writing.
     * An IOException is printed to the console and not thrown, so callers carry on as if the save
     * had worked.
     */
    public void saveData()
    {
        if ((this.data == null) || (this.dataFile == null))
        {
            return;
        }  
        try
        {
            getData().save(this.dataFile);
        }  
        catch (IOException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Compares a config lore list with a stack's lore line by line, after turning the config's &
     * codes into color codes, ignoring case. Length and order must agree: config [&5Heal 3 Hearts]
     * matches stack lore [§5heal 3 hearts] but not [§5Heal 3 Hearts, §6Extra]. Two empty lists
     * match. configLore must not be null; the callers pass getStringList, which gives an empty
     * list for a missing key.
     */
    private boolean loreMatches(List<String> configLore, List<String> itemLore)
    {
        // A null stack lore never matches here. Both callers handle a stack with no lore against
        // an empty config list themselves before they reach this call.
        if ((itemLore == null) || (configLore.size() != itemLore.size()))
        {
            return false;
        }
        // Stops at the first line that differs, so one changed line in the middle is enough to
        // reject the item.
        for (int index = 0; index < configLore.size(); index++)
        {
            if (!ChatColor.translateAlternateColorCodes('&', configLore.get(index)).equalsIgnoreCase(itemLore.get(index)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the recipes whose result is one of the configured items, by material and display
     * name, and leaves every other recipe on the server in place.
     */
    private void removeRecipes()
    {
        // Walks the server's live recipe list; calling remove on this iterator takes the recipe
        // off the server itself.
        for (Iterator<Recipe> recipes = getServer().recipeIterator(); recipes.hasNext();)
        {
            ItemStack result = recipes.next().getResult();
            // The config is read again for each recipe, so the items section must exist when this
            // runs. Lore and stack size are not compared, so any recipe whose result has a
            // configured material and colored name is removed.
            for (String item : getConfig().getConfigurationSection("items").getKeys(false))
            {
                // getItemMeta can be null for a result such as air, so it is checked before the
                // name is read. Example: the key with id gold_sword and name &6Royal Blade removes
                // a recipe whose result is a GOLD_SWORD named §6Royal Blade.
                if ((Material.matchMaterial(getConfig().getString("items." + item + ".id")) == result.getType()) && (result.getItemMeta() != null) && (ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")).equals(result.getItemMeta().getDisplayName())))
                {
                    recipes.remove();
                    // Leaving the key loop after a removal keeps remove from being called twice on
                    // one recipe, which the iterator would reject.
                    break;
                }
            }
        }
    }

    /**
     * Called every five ticks by a task scheduled in onEnable. For each online player it finds the
     * item key that matches the stack in hand and then runs that key's hold [EFFECT] lines. When
     * several keys match, the last in config order wins, because each match overwrites item.
     */
    public void checkHand()
    {
        for (Player player : Bukkit.getOnlinePlayers())
        {
            // Reset for each player, so one player's match never carries over to the next player
            // in the loop.
            boolean holdingCustomItem = false;
            // Stays empty unless a key matches; it is read only after holdingCustomItem is true.
            String item = "";
            for (String itemS : getConfig().getConfigurationSection("items").getKeys(false))
            {
                // The held stack needs meta and a display name, so a plain stack with no custom
                // name never matches any key.
                if ((player.getItemInHand() != null) && (player.getItemInHand().getType() != null) && (player.getItemInHand().getItemMeta() != null) && (player.getItemInHand().getItemMeta().getDisplayName() != null))
                {
                    // Material comes from the key's id through matchMaterial. The name is compared
                    // case-sensitively after the & codes are translated, while lore is compared
                    // ignoring case in loreMatches.
                    if ((Material.matchMaterial(getConfig().getString("items." + itemS + ".id")) == player.getItemInHand().getType()) && (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + itemS + ".name")))))
                    {
                        // A stack with no lore matches a key whose lore list is empty or missing.
                        if ((player.getItemInHand().getItemMeta().getLore() == null) && (getConfig().getStringList("items." + itemS + ".lore").isEmpty()))
                        {
                            holdingCustomItem = true;
                            item = itemS;
                        }
                        else if ((player.getItemInHand().getItemMeta().getLore() == null) && (!getConfig().getStringList("items." + itemS + ".lore").isEmpty()))
                        {
                            // A stack with no lore cannot match a key that lists lore lines, so
                            // this key is skipped.
                            continue;
                        }
                        else
                        {
                            // the item counts only when every lore line matches
                            if (loreMatches(getConfig().getStringList("items." + itemS + ".lore"), player.getItemInHand().getItemMeta().getLore()))
                            {
                                holdingCustomItem = true;
                                item = itemS;
                            }
                        }
                    }
                }
            }
            // With hold.enabled false or missing, a player holding the item gets nothing.
            if ((holdingCustomItem) && (getConfig().getBoolean("items." + item + ".hold.enabled")))
            {
                for (String s : getConfig().getStringList("items." + item + ".hold.commands"))
                {
                    // Each command line is split on single spaces, so [EFFECT] SPEED 3 1 gives
                    // four tokens.
                    String[] args = s.split(" ");

                    // Only a line of exactly four tokens, led by [EFFECT] in any case, is applied,
                    // in the form [EFFECT] type seconds amplifier; any other line is skipped
                    // without a message.
                    if ((args[0].equalsIgnoreCase("[EFFECT]")) && (args.length == 4))
                    {
                        // Seconds are turned into ticks at 20 per second: [EFFECT] SPEED 3 1 gives
                        // 60 ticks of Speed at amplifier 1. The task runs every five ticks, so an
                        // effect that has worn off is given again soon while the item is still
                        // held. A duration or amplifier that is not an integer throws
                        // NumberFormatException out of the task run.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(args[1]), Integer.parseInt(args[2]) * 20, Integer.parseInt(args[3])));
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching as checkHand on each armor slot of each online player, every five
     * ticks. Each slot is matched and acted on separately, so two worn pieces that match keys each
     * add their own armor effects.
     */
    public void checkArmor()
    {
        for (Player player : Bukkit.getOnlinePlayers())
        {
            // Empty armor slots fail the null and meta checks below and are skipped.
            for (ItemStack is : player.getInventory().getArmorContents())
            {
                // Reset for each slot and not for each player, so a match on the helmet is not
                // applied again for the boots.
                boolean wearingCustomItem = false;
                // Holds the matched key for this slot only; the last matching key in config order
                // wins.
                String itemString = "";
                for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                {
                    // The same precondition as for the hand: the stack must have meta and a
                    // display name.
                    if ((is != null) && (is.getType() != null) &&  (is.getItemMeta() != null) && (is.getItemMeta().getDisplayName() != null))
                    {
                        // Material and translated name must both match, as in checkHand.
                        if ((Material.matchMaterial(getConfig().getString("items." + item + ".id")) == is.getType()) && (is.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")))))
                        {
                            // A worn stack with no lore matches only a key with no lore lines.
                            if ((is.getItemMeta().getLore() == null) && (getConfig().getStringList("items." + item + ".lore").isEmpty()))
                            {
                                wearingCustomItem = true;
                                itemString = item;
                            }
                            else if ((is.getItemMeta().getLore() == null) && (!getConfig().getStringList("items." + item + ".lore").isEmpty()))
                            {
                                // A worn stack with no lore cannot match a key that lists lore, so
                                // this key is skipped.
                                continue;
                            }
                            else
                            {
                                // the item counts only when every lore line matches
                                if (loreMatches(getConfig().getStringList("items." + item + ".lore"), is.getItemMeta().getLore()))
                                {
                                    wearingCustomItem = true;
                                    itemString = item;
                                }
                            }
                        }
                    }
                }
                // Reads armor.enabled and armor.commands, not the hold keys, so one item can give
                // different effects when worn and when held.
                if ((wearingCustomItem) && (getConfig().getBoolean("items." + itemString + ".armor.enabled")))
                {
                    for (String s : getConfig().getStringList("items." + itemString + ".armor.commands"))
                    {
                        String[] args = s.split(" ");

                        // Uses the same four-token [EFFECT] type seconds amplifier form as the
                        // hold commands; other lines are ignored.
                        if (   (args[0].equalsIgnoreCase("[EFFECT]")) && (args.length == 4))
                        {
                            // The seconds token is multiplied by 20, so 10 becomes 200 ticks; the
                            // amplifier is passed through unchanged.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(args[1]), Integer.parseInt(args[2]) * 20, Integer.parseInt(args[3])));
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once when the server enables the plugin. The order matters: the config defaults and the
     * items section come first, then the sample item, the three-key trim, the data reset, and
     * recipes built from the trimmed config. The scanning tasks start last.
     */
    @Override
    public void onEnable()
    {
        // copyDefaults copies a default only into a missing key, so check_for_updates is added
        // once and a value the admin edits stays as it is.
        getConfig().addDefault("check_for_updates", true);
        getConfig().options().copyDefaults(true);
        // Writes config.yml, which creates the file on the first run.
        saveConfig();
        // Registers an Events listener built with this plugin instance.
        getServer().getPluginManager().registerEvents(new Events(this), this);
        // Setting a child path creates the items section if it is absent, and clearing the child
        // at once leaves that section empty. Every later getConfigurationSection("items") call in
        // this method therefore gets a section and not null. A real item keyed 1234567890 would be
        // erased by this step.
        getConfig().set("items.1234567890", "");
        getConfig().set("items.1234567890", null);
        // Saves the empty items section, so config.yml holds an items entry from here on.
        saveConfig();
        // Only a config with no item keys gets the sample item, so a config the admin has filled
        // is never overwritten.
        if (getConfig().getConfigurationSection("items").getKeys(false).isEmpty())
        {
            // The sample item is a golden sword whose name uses & color codes, which are
            // translated wherever the item is built or matched.
            getConfig().set("items.default.id", "gold_sword");
            // data is cast to short and used as the stack's damage or variant value when the item
            // is built.
            getConfig().set("items.default.data", 0);
            getConfig().set("items.default.name", "&6Royal Blade");

            // Lore lines are stored with & codes. loreMatches and the stack builders translate
            // them, so the saved text keeps the & form.
            List<String> lore = new ArrayList<>();
            lore.add("&5Right Click (Cooldown: 10 Seconds)");
            lore.add("&5Heal 3 Hearts");
            lore.add("&2Poison Enemies for 3 seconds a hit");
            lore.add("&65 Damage");

            List<String> enchantments = new ArrayList<>();
            // Each enchantment is a name:level pair. The name is uppercased and looked up with
            // Enchantment.getByName, and the level may exceed the normal maximum because stacks
            // use addUnsafeEnchantment.
            enchantments.add("durability:10");

            getConfig().set("items.default.lore", lore);
            getConfig().set("items.default.enchantments", enchantments);

            List<String> rightClick = new ArrayList<>();
            // The click and hit action entries are written here, but this class does not read
            // them; it only runs [EFFECT] lines from hold and armor.
            rightClick.add("[HEAL] 6");
            getConfig().set("items.default.actions.right_click.enabled", true);
            getConfig().set("items.default.actions.right_click.cooldown", 10);
            getConfig().set("items.default.actions.right_click.cooldown_message", "&cYou must wait for &e[time] seconds &cbefore doing this again.");
            getConfig().set("items.default.actions.right_click.commands", rightClick);

            List<String> leftClick = new ArrayList<>();
            getConfig().set("items.default.actions.left_click.enabled", false);
            getConfig().set("items.default.actions.left_click.cooldown", 0);
            getConfig().set("items.default.actions.left_click.cooldown_message", "&cYou can do this again in &e[time] seconds&c.");
            getConfig().set("items.default.actions.left_click.commands", leftClick);

            List<String> hit = new ArrayList<>();
            hit.add("[EFFECT] [target] poison 3 1");
            hit.add("[SETDAMAGE] 5");

            getConfig().set("items.default.actions.hit_entity.enabled", true);
            getConfig().set("items.default.actions.hit_entity.commands", hit);

            List<String> hold = new ArrayList<>();
            // hold and armor are off with empty command lists, so the scanning tasks do nothing
            // for the sample item.
            getConfig().set("items.default.hold.enabled", false);
            getConfig().set("items.default.hold.commands", hold);

            List<String> armor = new ArrayList<>();
            getConfig().set("items.default.armor.enabled", false);
            getConfig().set("items.default.armor.commands", armor);
            getConfig().set("items.default.actions.hit_entity.commands", hit);
            // crafting.amount sets the stack size of the crafted result and of stacks from /ci
            // give when no amount is given.
            getConfig().set("items.default.crafting.enabled", true);
            getConfig().set("items.default.crafting.amount", 1);
            // The slots are read row by row onto the recipe letters A to I. Here diamond is top
            // middle, nether_star the center and blaze_rod bottom middle, with air in the other
            // six slots.
            getConfig().set("items.default.crafting.recipe.slot1", "air");
            getConfig().set("items.default.crafting.recipe.slot2", "diamond");
            getConfig().set("items.default.crafting.recipe.slot3", "air");
            getConfig().set("items.default.crafting.recipe.slot4", "air");
            getConfig().set("items.default.crafting.recipe.slot5", "nether_star");
            getConfig().set("items.default.crafting.recipe.slot6", "air");
            getConfig().set("items.default.crafting.recipe.slot7", "air");
            getConfig().set("items.default.crafting.recipe.slot8", "blaze_rod");
            getConfig().set("items.default.crafting.recipe.slot9", "air");
            // smelting.item names the furnace input and is used only when smelting.enabled is
            // true.
            getConfig().set("items.default.smelting.enabled", false);
            getConfig().set("items.default.smelting.item", "air");
            // Saved before the trim below reads the items section again.
            saveConfig();
        }

        // only the first three configured items are kept
        int count = 1;
        // Keys come back in file order. With keys a, b, c, d, e the counter is 4 at d, so d and e
        // are removed. Removing keys inside the loop works because getKeys returns its own set.
        for (String item : getConfig().getConfigurationSection("items").getKeys(false))
        {
            if (count > 3)
            {
                getConfig().set("items." + item, null);
            }
            count++;
        }
        // Saves the trim, so config.yml no longer holds the removed items.
        saveConfig();

        // Clears every top-level key of data.db, so anything stored there does not survive an
        // enable.
        for (String key : getData().getKeys(false))
        {
            getData().set(key, null);
        }  
        // The empty store is written out before the sections are rebuilt.
        saveData();

        // Setting and then clearing a child path leaves empty left_click and right_click sections
        // under each remaining key. For the key default, data.db ends up with default.left_click
        // and default.right_click and nothing in them.
        for (String item : getConfig().getConfigurationSection("items").getKeys(false))
        {
            getData().set(item + ".left_click.1", "-");
            getData().set(item + ".left_click.1", null);
            getData().set(item + ".right_click.1", "-");
            getData().set(item + ".right_click.1", null);
        }
        // Saves the rebuilt sections.
        saveData();

        // Enable registers the shaped crafting recipes and, for items with smelting.enabled, the
        // furnace recipes, as the reload command does.
        for (String item : getConfig().getConfigurationSection("items").getKeys(false))
        {
            // Builds the crafted result the same way /ci give does, so it carries the name and
            // lore that checkHand, checkArmor and removeRecipes match.
            if (getConfig().getBoolean("items." + item + ".crafting.enabled"))
            {
                // The id is uppercased before matchMaterial. The stack size is crafting.amount,
                // and data cast to short is the damage or variant value.
                ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), getConfig().getInt("items." + item + ".crafting.amount"), (short)getConfig().getInt("items." + item + ".data"));
                ItemMeta im = is.getItemMeta();
                List<String> itemLore = new ArrayList<>();
                for (String s : getConfig().getStringList("items." + item + ".lore"))
                {
                    itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                }
                // Lore and display name are translated from & codes, so the result compares equal
                // to the translated config values in the scans.
                im.setLore(itemLore);
                im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                // The meta is set back on the stack before the enchantments are added, so writing
                // it does not replace them.
                is.setItemMeta(im);
                for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                {
                    // Expects name:level; durability:10 gives DURABILITY at level 10.
                    String[] enchantment = s.split(":");
                    int level = Integer.parseInt(enchantment[1]);
                    // addUnsafeEnchantment takes levels past the normal maximum and enchantments
                    // the material would not normally accept.
                    is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                }
                ShapedRecipe recipe = new ShapedRecipe(is);
                // The letters map the slot keys row by row: slot1 to slot3 are the top row A B C,
                // slot4 to slot6 the middle row D E F, and slot7 to slot9 the bottom row G H I.
                recipe.shape("ABC", "DEF", "GHI");
                recipe.setIngredient('A', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot1").toUpperCase()));
                recipe.setIngredient('B', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot2").toUpperCase()));
                recipe.setIngredient('C', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot3").toUpperCase()));
                recipe.setIngredient('D', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot4").toUpperCase()));
                recipe.setIngredient('E', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot5").toUpperCase()));
                recipe.setIngredient('F', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot6").toUpperCase()));
                recipe.setIngredient('G', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot7").toUpperCase()));
                recipe.setIngredient('H', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot8").toUpperCase()));
                recipe.setIngredient('I', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot9").toUpperCase()));
                // Once registered, this recipe can later be found by removeRecipes through its
                // result's material and name.
                getServer().addRecipe(recipe);
            }
            // Independent of crafting, so one item can have both a crafting recipe and a furnace
            // recipe.
            if (getConfig().getBoolean("items." + item + ".smelting.enabled"))
            {
                // The furnace result is always a single item; crafting.amount is not used here.
                ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), 1, (short)getConfig().getInt("items." + item + ".data"));
                ItemMeta im = is.getItemMeta();
                List<String> itemLore = new ArrayList<>();
                for (String s : getConfig().getStringList("items." + item + ".lore"))
                {
                    itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                }
                im.setLore(itemLore);
                im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                is.setItemMeta(im);
                for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                {
                    String[] enchantment = s.split(":");
                    int level = Integer.parseInt(enchantment[1]);
                    is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                }
                // smelting.item is the furnace input, and smelting it yields the named, enchanted
                // stack built above.
                getServer().addRecipe(new FurnaceRecipe(is, Material.matchMaterial(getConfig().getString("items." + item + ".smelting.item"))));
            }
        }
        // Both scans run on the main server thread, starting at once and repeating every five
        // ticks, which is four times a second at the normal 20 ticks per second.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        {
            public void run()
            {
                checkHand();
            }
        }, 0L, 5L);
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        {
            public void run()
            {
                checkArmor();
            }
        }, 0L, 5L);
    }

    /**
     * Handles /ci and its three other labels. A player needs ci.command and then ci.reload,
     * ci.give or ci.list for the subcommand. Any other sender, such as the console, passes no
     * permission check and must name a target player for give.
     */
    @SuppressWarnings("unused")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // The label is the name actually typed, so every accepted alias is tested here.
        if ((commandLabel.equalsIgnoreCase("ci")) || (commandLabel.equalsIgnoreCase("customitems")) || (commandLabel.equalsIgnoreCase("citems")) || (commandLabel.equalsIgnoreCase("customi")))
        {
            // Players and other senders take separate branches, each with its own messages and
            // rules.
            if ((sender instanceof Player))
            {
                Player player = (Player)sender;
                // Without ci.command a player cannot use any subcommand, not even help.
                if (player.hasPermission("ci.command"))
                {
                    // With no subcommand, the help lines are shown.
                    if (args.length == 0)
                    {
                        player.sendMessage(ChatColor.GREEN + "Commands:");
                        player.sendMessage(ChatColor.GREEN + "[] = required, <> = optional");
                        player.sendMessage(ChatColor.GREEN + "/ci reload - Reloads the plugin");
                        player.sendMessage(ChatColor.GREEN + "/ci list - Shows a list of all your Custom Items");
                        player.sendMessage(ChatColor.GREEN + "/ci give [item] <player> - Gives a custom item");
                    }
                    else if (args.length > 0)
                    {
                        // Subcommand names are matched ignoring case.
                        if (args[0].equalsIgnoreCase("reload"))
                        {
                            if (player.hasPermission("ci.reload"))
                            {
                                // This plugin's recipes are removed while the loaded config still
                                // names their items, and config.yml is read again before the same
                                // three-item limit as on enable removes and saves out the keys
                                // after the third.
                                removeRecipes();
                                reloadConfig();
                                int count = 1;
                                for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                                {
                                    if (count > 3)
                                    {
                                        getConfig().set("items." + item, null);
                                    }
                                    count++;
                                }
                                saveConfig();
                                player.sendMessage(ChatColor.GREEN + "The plugin has been reloaded.");

                                // As on enable, data.db is cleared and then rebuilt with empty
                                // click sections for each kept item.
                                for (String key : getData().getKeys(false))
                                {
                                    getData().set(key, null);
                                }  
                                saveData();
                                if (!getConfig().getConfigurationSection("items").getKeys(false).isEmpty())
                                {
                                    for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                                    {
                                        getData().set(item + ".left_click.1", "-");
                                        getData().set(item + ".left_click.1", null);
                                        getData().set(item + ".right_click.1", "-");
                                        getData().set(item + ".right_click.1", null);
                                    }
                                }
                                saveData();
                                // Recipes are rebuilt from the reloaded config, the same way as on
                                // enable.
                                for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                                {
                                    if (getConfig().getBoolean("items." + item + ".crafting.enabled"))
                                    {
                                        // The same result stack as on enable: uppercased id,
                                        // crafting.amount items, and data as the damage value.
                                        ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), getConfig().getInt("items." + item + ".crafting.amount"), (short)getConfig().getInt("items." + item + ".data"));
                                        ItemMeta im = is.getItemMeta();
                                        List<String> itemLore = new ArrayList<>();

                                        for (String s : getConfig().getStringList("items." + item + ".lore"))
                                        {
                                            itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                        }
                                        im.setLore(itemLore);
                                        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                        is.setItemMeta(im);
                                        for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                        {
                                            String[] enchantment = s.split(":");
                                            int level = Integer.parseInt(enchantment[1]);
                                            is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                        }
                                        ShapedRecipe recipe = new ShapedRecipe(is);

                                        recipe.shape("ABC", "DEF", "GHI");
                                        recipe.setIngredient('A', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot1").toUpperCase()));
                                        recipe.setIngredient('B', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot2").toUpperCase()));
                                        recipe.setIngredient('C', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot3").toUpperCase()));
                                        recipe.setIngredient('D', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot4").toUpperCase()));
                                        recipe.setIngredient('E', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot5").toUpperCase()));
                                        recipe.setIngredient('F', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot6").toUpperCase()));
                                        recipe.setIngredient('G', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot7").toUpperCase()));
                                        recipe.setIngredient('H', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot8").toUpperCase()));
                                        recipe.setIngredient('I', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot9").toUpperCase()));
                                        getServer().addRecipe(recipe);
                                    }
                                    // A furnace recipe is added only for keys with
                                    // smelting.enabled, with a single-item result.
                                    if (getConfig().getBoolean("items." + item + ".smelting.enabled"))
                                    {
                                        ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), 1, (short)getConfig().getInt("items." + item + ".data"));
                                        ItemMeta im = is.getItemMeta();
                                        List<String> itemLore = new ArrayList<>();

                                        for (String s : getConfig().getStringList("items." + item + ".lore"))
                                        {
                                            itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                        }
                                        im.setLore(itemLore);
                                        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                        is.setItemMeta(im);
                                        for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                        {
                                            String[] enchantment = s.split(":");
                                            int level = Integer.parseInt(enchantment[1]);
                                            is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                        }
                                        getServer().addRecipe(new FurnaceRecipe(is, Material.matchMaterial(getConfig().getString("items." + item + ".smelting.item"))));
                                    }
                                }
                            }
                            else
                            {
                                player.sendMessage(ChatColor.RED + "You do not have permission to do this.");
                            }
                        }
                        else if (args[0].equalsIgnoreCase("give"))
                        {
                            if (player.hasPermission("ci.give"))
                            {
                                // give with no item name only shows the usage.
                                if (args.length == 1)
                                {
                                    player.sendMessage(ChatColor.RED + "Usage: /ci give [item] <player> <amount>");
                                }
                                else if (args.length == 2)
                                {
                                    // Item keys are matched case-sensitively as written in
                                    // config.yml, unlike the subcommand names.
                                    if (getConfig().getConfigurationSection("items").getKeys(false).contains(args[1]))
                                    {
                                        String item = args[1];
                                        // The stack size comes from crafting.amount even when
                                        // crafting is disabled, and a missing value reads as 0.
                                        ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), getConfig().getInt("items." + item + ".crafting.amount"), (short)getConfig().getInt("items." + item + ".data"));
                                        ItemMeta im = is.getItemMeta();
                                        List<String> itemLore = new ArrayList<>();

                                        for (String s : getConfig().getStringList("items." + item + ".lore"))
                                        {
                                            itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                        }
                                        im.setLore(itemLore);
                                        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                        is.setItemMeta(im);
                                        // Enchantments are applied after the meta is set, as in
                                        // the recipe builders, so they stay on the given stack.
                                        for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                        {
                                            String[] enchantment = s.split(":");
                                            int level = Integer.parseInt(enchantment[1]);
                                            is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                        }
                                        player.getInventory().addItem(is);
                                        player.sendMessage(ChatColor.GREEN + "You got a " + item + ".");
                                    }
                                    else
                                    {
                                        player.sendMessage(ChatColor.RED + "There is no custom item called \"" + args[1] + "\".");
                                    }
                                }
                                else if (args.length == 3)
                                {
                                    if (getConfig().getConfigurationSection("items").getKeys(false).contains(args[1]))
                                    {
                                        // getPlayerExact finds only an online player whose full
                                        // name matches; null leads to Player not found.
                                        Player target = getServer().getPlayerExact(args[2]);
                                        if (target != null)
                                        {
                                            String item = args[1];
                                            ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), getConfig().getInt("items." + item + ".crafting.amount"), (short)getConfig().getInt("items." + item + ".data"));
                                            ItemMeta im = is.getItemMeta();
                                            List<String> itemLore = new ArrayList<>();

                                            for (String s : getConfig().getStringList("items." + item + ".lore"))
                                            {
                                                itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                            }
                                            im.setLore(itemLore);
                                            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                            is.setItemMeta(im);
                                            for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                            {
                                                String[] enchantment = s.split(":");
                                                int level = Integer.parseInt(enchantment[1]);
                                                is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                            }
                                            target.getInventory().addItem(is);
                                            player.sendMessage(ChatColor.GREEN + "You gave " + target.getName() + " a " + item + ".");
                                        }
                                        else
                                        {
                                            player.sendMessage(ChatColor.RED + "Player not found.");
                                        }
                                    }
                                    else
                                    {
                                        player.sendMessage(ChatColor.RED + "There is no custom item called \"" + args[1] + "\".");
                                    }
                                }
                                else if ((args.length >= 4) && (args[3].matches("\\d+")))
                                {
                                    if (getConfig().getConfigurationSection("items").getKeys(false).contains(args[1]))
                                    {
                                        Player target = getServer().getPlayerExact(args[2]);
                                        if (target != null)
                                        {
                                            String item = args[1];
                                            // The amount argument replaces crafting.amount. Any
                                            // other than a whole number gets the usage message,
                                            // and arguments after the fourth are ignored.
                                            ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), Integer.parseInt(args[3]), (short)getConfig().getInt("items." + item + ".data"));
                                            ItemMeta im = is.getItemMeta();
                                            List<String> itemLore = new ArrayList<>();

                                            for (String s : getConfig().getStringList("items." + item + ".lore"))
                                            {
                                                itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                            }
                                            im.setLore(itemLore);
                                            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                            is.setItemMeta(im);
                                            for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                            {
                                                String[] enchantment = s.split(":");
                                                int level = Integer.parseInt(enchantment[1]);
                                                is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                            }
                                            target.getInventory().addItem(is);
                                            player.sendMessage(ChatColor.GREEN + "You gave " + target.getName() + " a " + item + ".");
                                        }
                                        else
                                        {
                                            player.sendMessage(ChatColor.RED + "Player not found.");
                                        }
                                    }
                                    else
                                    {
                                        player.sendMessage(ChatColor.RED + "There is no custom item called \"" + args[1] + "\".");
                                    }
                                }
                                else
                                {
                                    player.sendMessage(ChatColor.RED + "Usage: /ci give [item] <player>");
                                }

                            }
                            else
                            {
                                player.sendMessage(ChatColor.RED + "You do not have permission to do this.");
                            }
                        }
                        else if (args[0].equalsIgnoreCase("list"))
                        {
                            // Each subcommand has its own permission on top of ci.command.
                            if (player.hasPermission("ci.list"))
                            {
                                player.sendMessage(ChatColor.GREEN + "Items:");
                                int count = 1;
                                // Lists the keys in config order, numbered from 1; after the trim
                                // on enable or reload there are at most three.
                                for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                                {
                                    player.sendMessage(ChatColor.GREEN + Integer.toString(count) + ": " + item);
                                    count++;
                                }

                            }
                            else
                            {
                                player.sendMessage(ChatColor.RED + "You do not have permission to do this.");
                            }
                        }
                        else
                        {
                            player.sendMessage(ChatColor.RED + "Command not found.");
                        }
                    }
                }
                else
                {
                    player.sendMessage(ChatColor.RED + "You do not have permission to do this.");
                }
            }
            else if (args.length == 0)
            {
                sender.sendMessage(ChatColor.GREEN + "Commands:");
                sender.sendMessage(ChatColor.GREEN + "[] = required, <> = optional");
                sender.sendMessage(ChatColor.GREEN + "/ci reload - Reloads the plugin");
                sender.sendMessage(ChatColor.GREEN + "/ci list - Shows a list of all your Custom Items");
                sender.sendMessage(ChatColor.GREEN + "/ci give [item] <player> - Gives a custom item");
            }
            else if (args.length > 0)
            {
                // Console reload follows the same steps as a player reload but needs no
                // permission.
                if (args[0].equalsIgnoreCase("reload"))
                {
                    // This plugin's recipes are removed while the loaded config still names their
                    // items, and config.yml is read again before the same three-item limit as on
                    // enable removes and saves out the keys after the third.
                    removeRecipes();
                    reloadConfig();
                    int count = 1;
                    for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                    {
                        if (count > 3)
                        {
                            getConfig().set("items." + item, null);
                        }
                        count++;
                    }
                    saveConfig();
                    sender.sendMessage(ChatColor.GREEN + "The plugin has been reloaded.");

                    for (String key : getData().getKeys(false))
                    {
                        getData().set(key, null);
                    }  
                    saveData();
                    if (!getConfig().getConfigurationSection("items").getKeys(false).isEmpty())
                    {
                        for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                        {
                            getData().set(item + ".left_click.1", "-");
                            getData().set(item + ".left_click.1", null);
                            getData().set(item + ".right_click.1", "-");
                            getData().set(item + ".right_click.1", null);
                        }
                    }
                    saveData();
                    // Recipes are registered again from the reloaded config, exactly as in the
                    // player branch.
                    for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                    {
                        if (getConfig().getBoolean("items." + item + ".crafting.enabled"))
                        {
                            ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), getConfig().getInt("items." + item + ".crafting.amount"), (short)getConfig().getInt("items." + item + ".data"));
                            ItemMeta im = is.getItemMeta();
                            List<String> itemLore = new ArrayList<>();
                            for (String s : getConfig().getStringList("items." + item + ".lore"))
                            {
                                itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                            }
                            im.setLore(itemLore);
                            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                            is.setItemMeta(im);
                            for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                            {
                                String[] enchantment = s.split(":");
                                int level = Integer.parseInt(enchantment[1]);
                                is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                            }
                            ShapedRecipe recipe = new ShapedRecipe(is);
                            recipe.shape("ABC", "DEF", "GHI");
                            recipe.setIngredient('A', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot1").toUpperCase()));
                            recipe.setIngredient('B', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot2").toUpperCase()));
                            recipe.setIngredient('C', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot3").toUpperCase()));
                            recipe.setIngredient('D', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot4").toUpperCase()));
                            recipe.setIngredient('E', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot5").toUpperCase()));
                            recipe.setIngredient('F', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot6").toUpperCase()));
                            recipe.setIngredient('G', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot7").toUpperCase()));
                            recipe.setIngredient('H', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot8").toUpperCase()));
                            recipe.setIngredient('I', Material.matchMaterial(getConfig().getString("items." + item + ".crafting.recipe.slot9").toUpperCase()));
                            getServer().addRecipe(recipe);
                        }
                        if (getConfig().getBoolean("items." + item + ".smelting.enabled"))
                        {
                            ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), 1, (short)getConfig().getInt("items." + item + ".data"));
                            ItemMeta im = is.getItemMeta();
                            List<String> itemLore = new ArrayList<>();
                            for (String s : getConfig().getStringList("items." + item + ".lore"))
                            {
                                itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                            }
                            im.setLore(itemLore);
                            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                            is.setItemMeta(im);
                            for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                            {
                                String[] enchantment = s.split(":");
                                int level = Integer.parseInt(enchantment[1]);
                                is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                            }
                            getServer().addRecipe(new FurnaceRecipe(is, Material.matchMaterial(getConfig().getString("items." + item + ".smelting.item"))));
                        }
                    }
                }  
                else if (args[0].equalsIgnoreCase("give"))
                {
                    // give with no item name only shows the usage.
                    if (args.length == 1)
                    {
                        sender.sendMessage(ChatColor.RED + "Usage: /ci give [item] [player] <amount>");
                    }
                    else if (args.length == 2)
                    {
                        if (getConfig().getConfigurationSection("items").getKeys(false).contains(args[1]))
                        {
                            sender.sendMessage(ChatColor.RED + "Usage: /ci give [item] [player] <amount>");
                        }
                        else
                        {
                            sender.sendMessage(ChatColor.RED + "There is no custom item called \"" + args[1] + "\".");
                        }
                    }
                    else if (args.length == 3)
                    {
                        if (getConfig().getConfigurationSection("items").getKeys(false).contains(args[1]))
                        {
                            // The target must be online and named in full.
                            Player target = getServer().getPlayerExact(args[2]);
                            if (target != null)
                            {
                                String item = args[1];
                                // The stack size comes from crafting.amount, as in the player
                                // branch.
                                ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), getConfig().getInt("items." + item + ".crafting.amount"), (short)getConfig().getInt("items." + item + ".data"));
                                ItemMeta im = is.getItemMeta();
                                List<String> itemLore = new ArrayList<>();

                                for (String s : getConfig().getStringList("items." + item + ".lore"))
                                {
                                    itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                }
                                im.setLore(itemLore);
                                im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                is.setItemMeta(im);
                                for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                {
                                    String[] enchantment = s.split(":");
                                    int level = Integer.parseInt(enchantment[1]);
                                    is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                }

                                sender.sendMessage(ChatColor.GREEN + "You gave " + target.getName() + " a " + item + ".");
                                target.getInventory().addItem(is);
                            }
                            else
                            {
                                sender.sendMessage(ChatColor.RED + "Player not found.");
                            }
                        }
                        else
                        {
                            sender.sendMessage(ChatColor.RED + "There is no custom item called \"" + args[1] + "\".");
                        }
                    }
                    else if ((args.length >= 4) && (args[3].matches("\\d+")))
                    {
                        if (getConfig().getConfigurationSection("items").getKeys(false).contains(args[1]))
                        {
                            Player target = getServer().getPlayerExact(args[2]);
                            if (target != null)
                            {
                                String item = args[1];
                                // The amount argument replaces crafting.amount; any other than a
                                // whole number gets the usage message. Arguments after the fourth
                                // are ignored.
                                ItemStack is = new ItemStack(Material.matchMaterial(getConfig().getString("items." + item + ".id").toUpperCase()), Integer.parseInt(args[3]), (short)getConfig().getInt("items." + item + ".data"));
                                ItemMeta im = is.getItemMeta();
                                List<String> itemLore = new ArrayList<>();

                                for (String s : getConfig().getStringList("items." + item + ".lore"))
                                {
                                    itemLore.add(ChatColor.translateAlternateColorCodes('&', s));
                                }
                                im.setLore(itemLore);
                                im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("items." + item + ".name")));
                                is.setItemMeta(im);
                                for (String s : getConfig().getStringList("items." + item + ".enchantments"))
                                {
                                    String[] enchantment = s.split(":");
                                    int level = Integer.parseInt(enchantment[1]);
                                    is.addUnsafeEnchantment(Enchantment.getByName(enchantment[0].toUpperCase()), level);
                                }
                                target.getInventory().addItem(is);
                                sender.sendMessage(ChatColor.GREEN + "You gave " + target.getName() + " a " + item + ".");
                            }
                            else
                            {
                                sender.sendMessage(ChatColor.RED + "Player not found.");
                            }
                        }
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "Usage: /ci give [item] <player>");
                    }
                }  
                else if (args[0].equalsIgnoreCase("list"))
                {
                    sender.sendMessage(ChatColor.GREEN + "Items:");
                    int count = 1;
                    for (String item : getConfig().getConfigurationSection("items").getKeys(false))
                    {
                        sender.sendMessage(ChatColor.GREEN + Integer.toString(count) + ": " + item);
                        count++;
                    }
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "Command not found.");
                }
            }
        }
        // Every path answers the sender itself, so the server sends no usage text after it.
        return true;
    }
}
