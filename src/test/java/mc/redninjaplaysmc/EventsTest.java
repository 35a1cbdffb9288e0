/*
 * Checks how the plug-in runs an item's action lists on clicks and hits. The wand helper writes a
 * config holding only a wand, whose right-click list always runs with a 10-second cooldown and
 * whose left-click list runs only when enabled. It then starts a TestServer and gives Steve a
 * stack of three wands. Each test types console lines that look, click or hit, or fires an event
 * directly, then reads the printed text, Steve's health, location and held stack, or the world's
 * entities.
 */
package mc.redninjaplaysmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventsTest
{
    @TempDir
    Path root;

    /**
     * Starts a server whose one item, a wand, runs the right list on right clicks and the left
     * list on left clicks when leftEnabled, and gives Steve three wands to hold.
     */
    private TestServer wand(String right, boolean leftEnabled, String left) throws Exception
    {
        // The cooldown_message's [time] is replaced with the seconds left, as the second click in
        // the first test shows.
        TestServer.writeConfig(root, "items:\n"
            + "  wand:\n"
            + "    id: blaze_rod\n"
            + "    name: '&dWand'\n"
            + "    lore: ['&7One', '&7Two']\n"
            + "    actions:\n"
            + "      right_click: {enabled: true, cooldown: 10, cooldown_message: '&cWait &e[time] seconds', commands: " + right + "}\n"
            + "      left_click: {enabled: " + leftEnabled + ", cooldown: 0, commands: " + left + "}\n");
        TestServer server = new TestServer(root);
        server.run("join Steve", "ci give wand Steve 3");
        return server;
    }

    @Test
    void rightClickRunsTheListThenWaitsForTheCooldown() throws Exception
    {
        TestServer server = wand("['[SETHEALTH] 10', '[HEAL] 4', '[SPAWNMOB] zombie', '[COMMAND] ci list']", false, "[]");
        String first = server.run("click Steve right");
        // [COMMAND] runs the line as the console, so the log line from dispatching it comes before
        // the item list, and no cooldown message shows on this first click.
        assertTrue(first.contains("CONSOLE issued server command: /ci list \n\u00A7aItems:") && !first.contains("Wait"), first);
        // Health is set to 10 and then healed by 4, giving 14, so the list runs in order.
        assertEquals(14, server.player("Steve").getHealth());
        assertTrue(server.server.world.entities.get(0).toString().startsWith("Zombie at world (0.5, 66.6, 0.5)"));
        // Either 10 or 9 seconds left is accepted, so the check does not depend on how much time
        // passed between the two clicks.
        assertTrue(server.run("click Steve right").matches("\\[to Steve\\] \u00A7cWait \u00A7e(10|9) seconds\n"));
    }

    @Test
    void leftClickOnABlockTeleportsOntoItAndUsesOne() throws Exception
    {
        TestServer server = wand("[]", true, "['[TELEPORT] 10', '[USE]']");
        server.run("look Steve 0 45", "click Steve left block");
        // The teleport ends at y 65, on top of the flat world's highest stone layer at y 64, and
        // keeps the yaw and pitch set by look.
        assertEquals("world (0.0, 65.0, 2.0) yaw 0.0 pitch 45.0", server.player("Steve").getLocation().toString());
        // [USE] took one wand from the stack of three.
        assertEquals(2, server.player("Steve").getItemInHand().getAmount());
    }

    @Test
    void hitRunsTheHitListOnTheStruckMob() throws Exception
    {
        TestServer server = new TestServer(root);
        // The default item's hit list poisons the struck zombie, and the hit reports 5.0 damage.
        assertTrue(server.run("join Steve", "ci give default Steve", "hit Steve zombie").endsWith("Damage: 5.0\n"));
        assertTrue(server.server.world.entities.get(0).toString().contains("effects [POISON 60 ticks amplifier 1]"));
        ItemStack blade = server.player("Steve").getItemInHand();
        ItemMeta meta = blade.getItemMeta();
        meta.setLore(Arrays.asList(meta.getLore().get(0), "\u00A75Other"));
        blade.setItemMeta(meta);
        // With the second lore line changed, the blade no longer matches the configured item, and
        // the same hit reports only 1.0 damage.
        assertTrue(server.run("hit Steve zombie").endsWith("Damage: 1.0\n"));
    }

    @Test
    void nothingRunsForOtherLoreADisabledActionOrAPhysicalAction() throws Exception
    {
        TestServer server = wand("['[SETHEALTH] 10']", false, "['[SETHEALTH] 5']");
        Player steve = server.player("Steve");
        server.run("click Steve left");
        // A PHYSICAL action with no item is sent straight to the plug-in's listener and must run
        // nothing.
        server.server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.PHYSICAL, null));
        ItemMeta meta = steve.getItemInHand().getItemMeta();
        // One lore misses the second line and the other adds a third, so a partial or longer match
        // must not count as the wand.
        for (String[] lore : new String[][] { { "\u00A77Two" }, { "\u00A77One", "\u00A77Three" } })
        {
            meta.setLore(Arrays.asList(lore));
            ItemStack other = new ItemStack(Material.BLAZE_ROD, 1, (short) 0);
            other.setItemMeta(meta);
            steve.setItemInHand(other);
            assertEquals("", server.run("click Steve right"));
        }
        // Health is still 20, so neither list ran: not the disabled left one, the physical action,
        // nor the right one for either lore.
        assertEquals(20, steve.getHealth());
    }

    @Test
    void anOfflineTargetEndsTheListBeforeTheCooldown() throws Exception
    {
        TestServer server = wand("['[EFFECT] Nobody speed 5 1', '[SETHEALTH] 10']", false, "[]");
        // The offline target stops the list before [SETHEALTH] and before the cooldown starts, so
        // the second click shows no wait message either.
        assertFalse(server.run("click Steve right", "click Steve right").contains("Wait"));
        assertEquals(20, server.player("Steve").getHealth());
    }
}
