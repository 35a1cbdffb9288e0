/*
 * Drives the plug-in end to end by typing console lines into a TestServer whose folder is a fresh
 * temporary directory, then checks the printed text, the files under plugins/CustomItemsLite and
 * the server's players and recipes. Each test starts its own server. A test that needs particular
 * items writes config.yml first, before the server that reads it is started. The tests cover what
 * start-up writes, the command labels and permissions, the three-item list limit, giving items,
 * reloading, error messages, and the hold and armour effects that appear after ticks.
 */
package mc.redninjaplaysmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomItemsLiteTest
{
    /** A charm with a hold effect and boots with an armour effect. */
    private static final String CHARM_AND_BOOTS = "items:\n"
        + "  charm:\n"
        + "    id: stick\n"
        + "    name: '&eCharm'\n"
        + "    hold: {enabled: true, commands: ['[EFFECT] SPEED 5 1']}\n"
        + "  boots:\n"
        + "    id: diamond_boots\n"
        + "    name: '&bBoots'\n"
        + "    armor: {enabled: true, commands: ['[EFFECT] JUMP 2 0']}\n";

    /**
     * JUnit gives each test a new empty folder, so no config.yml or data.db exists at start and a
     * test sees the plug-in's defaults unless it writes config.yml itself.
     */
    @TempDir
    Path root;

    @Test
    void startWritesTheDefaultItemDataAndRecipe() throws Exception
    {
        TestServer server = new TestServer(root);
        // Start-up has already saved config.yml, so loading it from disk shows what the plug-in
        // wrote, not just what it holds in memory.
        FileConfiguration config = YamlConfiguration.loadConfiguration(root.resolve("plugins/CustomItemsLite/config.yml").toFile());
        assertTrue(config.getBoolean("check_for_updates"));
        assertEquals("&6Royal Blade", config.getString("items.default.name"));
        // With only the default item configured, data.db holds that one key with empty left_click
        // and right_click maps.
        assertEquals("default:\n  left_click: {}\n  right_click: {}\n", new String(Files.readAllBytes(root.resolve("plugins/CustomItemsLite/data.db")), StandardCharsets.UTF_8));
        // The default shaped recipe prints as three rows, and only the middle column is filled:
        // diamond, nether star, blaze rod.
        assertTrue(server.run("recipes").contains("AIR DIAMOND AIR\n  AIR NETHER_STAR AIR\n  AIR BLAZE_ROD AIR"));

        // Enabling smelting and starting a second server on the same folder checks that the edited
        // config.yml is read, not replaced by defaults, and that the furnace recipe comes after
        // the shaped one.
        config.set("items.default.smelting.enabled", true);
        config.set("items.default.smelting.item", "gold_ingot");
        config.save(root.resolve("plugins/CustomItemsLite/config.yml").toFile());
        assertTrue(new TestServer(root).run("recipes").matches("(?s)shaped: .*\nfurnace: GOLD_SWORD x1, .* from GOLD_INGOT\n"));
    }

    @Test
    void helpAnswersEveryAliasAndOps() throws Exception
    {
        TestServer server = new TestServer(root);
        // The last label is in upper case, so the label lookup must ignore case; each bare label
        // prints the help.
        for (String label : new String[] { "ci", "customitems", "citems", "CUSTOMI" })
        {
            assertTrue(server.run(label).contains("\u00A7a/ci give [item] <player> - Gives a custom item"), label);
        }
        // An opped player gets the same help line, and the [to Steve] prefix shows it went to the
        // player rather than the console.
        assertTrue(server.run("join Steve", "op Steve", "as Steve ci").contains("[to Steve] \u00A7a/ci give [item] <player> - Gives a custom item"));
    }

    @Test
    void listKeepsOnlyTheFirstThreeItems() throws Exception
    {
        TestServer.writeConfig(root, "items:\n  a: {id: stick, name: A}\n  b: {id: stick, name: B}\n  c: {id: stick, name: C}\n  d: {id: stick, name: D}\n");
        String list = new TestServer(root).run("ci list");
        // Only a, b and c are numbered, so the fourth item is dropped from the list.
        assertTrue(list.contains("\u00A7a1: a\n\u00A7a2: b\n\u00A7a3: c\n"), list);
        assertFalse(list.contains("4: d"));
        // The saved config.yml no longer has items.d, so the dropped item is also removed from the
        // file, not just hidden.
        assertNull(YamlConfiguration.loadConfiguration(root.resolve("plugins/CustomItemsLite/config.yml").toFile()).get("items.d"));
    }

    @Test
    void giveBuildsTheConfiguredItem() throws Exception
    {
        TestServer server = new TestServer(root);
        assertTrue(server.run("join Steve", "ci give default Steve").contains("You gave Steve a default."));
        // With no player name, the sender who is a player gets the item.
        assertTrue(server.run("op Steve", "as Steve ci give default").contains("[to Steve] \u00A7aYou got a default."));
        server.run("as Steve ci give default Steve 3");
        // Each give took the next slot: the console's gift in slot 0, Steve's own in slot 1 and
        // the amount 3 in slot 2.
        ItemStack[] contents = server.player("Steve").getInventory().contents;
        assertEquals("\u00A76Royal Blade", contents[0].getItemMeta().getDisplayName());
        // The &5 in the configured lore becomes the section sign code, as the name's &6 does.
        assertEquals("\u00A75Right Click (Cooldown: 10 Seconds)", contents[0].getItemMeta().getLore().get(0));
        assertTrue(contents[0].toString().startsWith("GOLD_SWORD x1") && contents[0].toString().endsWith("{DURABILITY=10}"));
        assertEquals(1, contents[1].getAmount());
        assertEquals(3, contents[2].getAmount());
    }

    @Test
    void reloadReadsEditsKeepsOtherRecipesAndClearsCooldowns() throws Exception
    {
        TestServer server = new TestServer(root);
        // A furnace recipe added outside the plug-in must survive the reload, while the plug-in's
        // own recipe is replaced.
        server.server.addRecipe(new FurnaceRecipe(new ItemStack(Material.GOLD_INGOT, 1, (short) 0), Material.STONE));
        server.run("join Steve", "ci give default Steve", "click Steve right");
        // The second right click falls within the cooldown and is refused; the final click checks
        // that reload clears this.
        assertTrue(server.run("click Steve right").contains("before doing this again"));
        File file = root.resolve("plugins/CustomItemsLite/config.yml").toFile();
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.set("items.default.crafting.recipe.slot2", "stick");
        config.save(file);
        assertTrue(server.run("ci reload").contains("The plugin has been reloaded."));
        String recipes = server.run("recipes");
        // The outside furnace recipe stays first, and the shaped recipe now shows the edited slot2
        // as STICK in the top row's middle.
        assertTrue(recipes.startsWith("furnace: GOLD_INGOT x1") && recipes.contains("AIR STICK AIR"), recipes);
        // Exactly one shaped recipe is left, so reload removed the old one before adding the
        // edited one.
        assertEquals(1, recipes.split("shaped:", -1).length - 1);
        // Reload must not write the defaults back over the edit made on disk.
        assertEquals("stick", YamlConfiguration.loadConfiguration(file).getString("items.default.crafting.recipe.slot2"));
        assertFalse(server.run("click Steve right").contains("before doing this again"));
    }

    @Test
    void commandErrorPaths() throws Exception
    {
        TestServer server = new TestServer(root);
        server.run("join Steve");
        assertTrue(server.run("ci give nothing Steve").contains("There is no custom item called \"nothing\"."));
        assertTrue(server.run("ci give default Nobody").contains("Player not found."));
        // Steve is not yet opped here, so list is refused for lack of permission.
        assertTrue(server.run("as Steve ci list").contains("[to Steve] \u00A7cYou do not have permission to do this."));
        // Once opped, an unknown subcommand gives its own message instead of the permission one.
        assertTrue(server.run("op Steve", "as Steve ci nonsense").contains("[to Steve] \u00A7cCommand not found."));
    }

    @Test
    void holdingAnItemAppliesItsEffect() throws Exception
    {
        TestServer.writeConfig(root, CHARM_AND_BOOTS);
        TestServer server = new TestServer(root);
        server.run("join Steve", "ci give charm Steve 1");
        server.ticks(5);
        // The hold command's 5 comes out as 100 ticks, 5 times 20, and its 1 is kept as the
        // amplifier.
        assertTrue(server.run("info Steve").contains("effects [SPEED 100 ticks amplifier 1]"));
    }

    @Test
    void wearingAnItemAppliesItsEffect() throws Exception
    {
        TestServer.writeConfig(root, CHARM_AND_BOOTS);
        TestServer server = new TestServer(root);
        server.run("join Steve", "ci give boots Steve 1", "wear Steve");
        server.ticks(5);
        // The armour command's 2 comes out as 40 ticks, 2 times 20, with amplifier 0.
        assertTrue(server.run("info Steve").contains("effects [JUMP 40 ticks amplifier 0]"));
    }
}
