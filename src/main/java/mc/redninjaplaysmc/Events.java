/*
 * Turns configured custom items into triggers for actions on a Bukkit server. Each handler first
 * scans the entries under the config's "items" section and picks the one whose material, colored
 * display name and lore match the item in the player's hand. It then runs that entry's list of
 * command lines in order; each line starts with a bracketed tag that chooses the action. The
 * interact handler keys everything on the click type and allows a run only when the player's
 * per-item, per-click cooldown has passed; the last-use time is kept in the plugin's data store,
 * and the handler writes it back and calls saveData after the commands. The damage handler runs
 * when a player hits an entity, uses no cooldown, and adds tags that change the hit's damage or
 * push the struck entity.
 */
package mc.redninjaplaysmc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.ElderGuardian;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Mule;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.PolarBear;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Shulker;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Stray;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.TippedArrow;
import org.bukkit.entity.Vex;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.Witch;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.bukkit.util.Vector;

/**
 * Keeps no state of its own apart from the plugin reference. Every event reads the item
 * definitions from the config again, so nothing is cached between events, and the two handlers
 * share nothing but that reference.
 */
public class Events implements Listener {

	/**
	 * The owning plugin. Its getConfig supplies the "items" definitions that both handlers read.
	 * Its getData and saveData hold the per-player last-use stamps that only the interact handler
	 * reads and writes.
	 */
	CustomItemsLite plugin;

	/**
	 * Stores the plugin so both handlers can reach its config and data. Each handler dereferences
	 * this field on its first lookup, so it must not be null when events arrive.
	 */
	public Events(CustomItemsLite instance) {
		plugin = instance;
	}
	
	/**
	 * Handles every player interaction event in a fixed order. It finds the matching item entry,
	 * turns the action into a click key, checks that key's enabled flag and cooldown, runs the
	 * command lines from first to last, and finally stamps the use time. If the held item matches
	 * no entry, or the click kind has no command list enabled, nothing happens. A command line
	 * whose tag matches none of the branches below is skipped without any message.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		
		// This player owns the item being checked. Every command below acts on this player, except
		// where a command names another player by name.
		Player player = e.getPlayer();
		
		// item receives the matched key under "items" and is read only when holdingCustomItem ends
		// up true. When no entry matches, neither value changes and no action runs.
		boolean holdingCustomItem = false;
		String item = "";
		
		// getKeys(false) returns only the direct children of "items", one key per custom item. The
		// loop does not stop after a match, so if two entries fit the held item, the one visited
		// last decides which actions run.
		for(String itemS : plugin.getConfig().getConfigurationSection("items").getKeys(false)) {
			
			// These guards end the whole handler, not just this pass. An item with no meta or no
			// custom display name never counts as custom, so clicking with a plain item does
			// nothing. If the items section has no keys, the loop body never runs and the guards
			// are not reached.
			if(player.getItemInHand() == null) return;
			if(player.getItemInHand().getType() == null) return;
			if(player.getItemInHand().getItemMeta() == null) return;
			if(player.getItemInHand().getItemMeta().getDisplayName() == null) return;
			
			// Material.matchMaterial turns the configured id string into a Material, and an entry
			// is considered only when that Material equals the held item's type. For example, id
			// "DIAMOND_SWORD" can match only a held diamond sword.
			if(Material.matchMaterial(plugin.getConfig().getString("items." + itemS + ".id")) == player.getItemInHand().getType()) {
				// The configured name has its '&' codes turned into section-sign color codes and
				// is then compared exactly, with case mattering. So "&cBlade" matches a held item
				// whose display name is "Blade" in red, but not one named "blade".
				if(player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("items." + itemS + ".name")))) {
					// Three lore cases follow. No lore on the item and none configured is a match.
					// No lore on the item but some configured ends the handler. Any other
					// combination is settled by comparing the lines one by one.
					if(player.getItemInHand().getItemMeta().getLore() == null && plugin.getConfig().getStringList("items." + itemS + ".lore").isEmpty()) {
						holdingCustomItem = true;
						item = itemS;
					} else if(player.getItemInHand().getItemMeta().getLore() == null && !plugin.getConfig().getStringList("items." + itemS + ".lore").isEmpty()) {
						// This return leaves the method, not just this entry. No later key is
						// tried and no action runs for this event.
						return;
					} else {
						// i counts the config lines that matched, and count counts the config
						// lines visited so far. Both start at zero for each entry.
						int i = 0;
						int count = 0;
						// Lore lines are compared by position. Config line n is checked against
						// line n of the held item's lore, and the item counts only when both lists
						// have the same length and every line matches.
						for(String string : plugin.getConfig().getStringList("items." + itemS + ".lore")) {
							// The bounds test stops get(count) from reading past the end of the
							// held lore when the config lists more lines. Each config line is
							// color-translated and then compared ignoring case, unlike the display
							// name, which must match exactly.
							if(count < player.getItemInHand().getItemMeta().getLore().size() && ChatColor.translateAlternateColorCodes('&', string).equalsIgnoreCase(player.getItemInHand().getItemMeta().getLore().get(count))) {
								i++;
							}
							count++;
							// Worked example: config lore [A, B] against held lore [A, B] gives
							// i=1 after the first line and i=2 after the second. That equals both
							// sizes, so the entry matches. Held lore [A, B, C] also reaches i=2,
							// but 2 is not the held size 3, so the next test ends the loop with no
							// match.
							if(i == plugin.getConfig().getStringList("items." + itemS + ".lore").size() && i == player.getItemInHand().getItemMeta().getLore().size()) {
								holdingCustomItem = true;
								item = itemS;
								break;
							}
							// The loop stops once every config line has been checked, so extra
							// held lines are never examined one by one. When the configured lore
							// list is empty the loop body never runs. A held item that has a lore
							// list, even an empty one, therefore never matches an entry without
							// lore in this handler.
							if(count == plugin.getConfig().getStringList("items." + itemS + ".lore").size()) {
								break;
							}
						}
					}
				}
			}
		}
		
		// Only right clicks and left clicks, on air or on a block, set the click key. Every later
		// config and data path is built from it, as "items.<item>.actions.<click>" and
		// "<item>.<click>.<uuid>". The event the server fires for the off hand is passed over,
		// since it would read the same main-hand item again.
		if(holdingCustomItem && e.getHand() != EquipmentSlot.OFF_HAND) {
			String click = "";
			// The air and block variants share one key. A right click on a block and a right click
			// into the air use the same command list and the same cooldown stamp.
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				click = "right_click";
			} else if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
				click = "left_click";
			}
			// getBoolean returns false for a missing path. A click kind whose enabled flag is not
			// set to true does nothing at all, not even the cooldown message.
			if(plugin.getConfig().getBoolean("items." + item + ".actions." + click + ".enabled")) {

				// The UUID string is the last segment of the data path, so stamps are kept apart
				// for each player, each item and each click kind. The data must already hold a
				// section at <item>.<click>, whose children map UUID strings to the last use time
				// in milliseconds. The configured cooldown is in seconds: a cooldown of 5 needs 5
				// * 1000 = 5000 ms since the stored stamp.
				String uuid = player.getUniqueId().toString();
				
				// Runs the action when the player has no stored use time or the cooldown has passed
				if(plugin.getData().getConfigurationSection(item + "." + click).getKeys(false).isEmpty() || !plugin.getData().getConfigurationSection(item + "." + click).getKeys(false).contains(uuid) || System.currentTimeMillis() - plugin.getData().getLong(item + "." + click + "." + uuid) >= plugin.getConfig().getInt("items." + item + ".actions." + click + ".cooldown") * 1000) {
					// Command lines run in list order, so one line can rely on the effects of
					// earlier ones, such as a heal before a leap. A line that throws, or one that
					// returns, stops every later line and also skips the stamp written after the
					// loop.
					for(String string : plugin.getConfig().getStringList("items." + item + ".actions." + click + ".commands")) {
						// Splitting on single spaces puts the tag in args[0] and its parameters in
						// the rest. Two spaces in a row produce an empty argument, and that empty
						// argument still counts toward args.length in the count checks below.
						String[] args = string.split(" ");
						// [COMMAND] and [PLAYERCOMMAND] are compared with equals, so these two
						// tags must be written in upper case exactly. Every later tag is matched
						// ignoring case.
						if(args[0].equals("[COMMAND]")) {
							String command = "";
							// Rejoins the parameters with a space after each one. "[COMMAND] give
							// [player] diamond 1" becomes "give [player] diamond 1 ", with a
							// trailing space, before the placeholder is replaced.
							for(int i = 1; i != args.length; i++) {
								String arg = args[i];
								command = command + arg + " ";
							}
							// Every "[player]" in the command becomes the clicking player's name.
							// No other placeholder is replaced here.
							command = command.replace("[player]", player.getName());
							// Sent through the server's console sender, so the command runs as the
							// console and not as the player.
							plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
						} else if(args[0].equals("[PLAYERCOMMAND]")) {
							// Built the same way as [COMMAND]; only the sender differs.
							String command = "";
							for(int i = 1; i != args.length; i++) {
								String arg = args[i];
								command = command + arg + " ";
							}
							command = command.replace("[player]", player.getName());
							// Dispatched with the player as sender, so the command runs as if that
							// player had typed it, under that player's own permissions.
							plugin.getServer().dispatchCommand(player, command);
						} else if(args[0].equalsIgnoreCase("[HEAL]")) {
							// No amount, or more than one word after the tag, gives a full heal to
							// getMaxHealth. With exactly one amount, the new health is capped at
							// the maximum.
							if(args.length == 1 || args.length > 2) {
								player.setHealth(player.getMaxHealth());
							} else if(args.length == 2) {
								// A value that is not a whole number makes parseInt throw. That
								// ends the handling of this event before any later commands and
								// before the cooldown stamp.
								int health = Integer.parseInt(args[1]);
								// Example with a maximum of 20: health 14 plus "[HEAL] 4" gives
								// 18. Health 18 plus 4 would be 22, which is at least 20, so
								// health is set to 20.
								if(health + player.getHealth() >= player.getMaxHealth()) {
									player.setHealth(player.getMaxHealth());
								} else {
									player.setHealth(player.getHealth() + health);
								}
							}
						} else if(args[0].equalsIgnoreCase("[SETHEALTH]")) {
							// [SETHEALTH] takes exactly one whole number and sets health to it
							// directly. Any other argument count does nothing.
							if(args.length == 2) {
								int health = Integer.parseInt(args[1]);
								player.setHealth(health);
							}
						} else if(args[0].equalsIgnoreCase("[FEED]")) {
							// [FEED] alone, or with more than one word after it, sets the food
							// level to 20.
							if(args.length == 1 || args.length > 2) {
								player.setFoodLevel(20);
							} else if(args.length == 2) {
								// With one number, that number is added to the current food level.
								// For example, food 12 with "[FEED] 5" gives 17.
								int hunger = Integer.parseInt(args[1]);
								player.setFoodLevel(player.getFoodLevel() + hunger);
							}
						} else if(args[0].equalsIgnoreCase("[SETHUNGER]")) {
							// [SETHUNGER] with exactly one number sets the food level to that
							// number. Every other form is ignored.
							if(args.length == 2) {
								int hunger = Integer.parseInt(args[1]);
								player.setFoodLevel(hunger);
							}
						} else if(args[0].equalsIgnoreCase("[SPAWNARROW]")) {
							// With no power, or more than one word after the tag, the arrow uses
							// the default factor 1.5. Setting the shooter makes the arrow's hits
							// count as the player's.
							if(args.length == 1 || args.length > 2) {
								Location location = player.getLocation();
								// The spawn point is 1.6 blocks above the player's feet, so
								// projectiles start near head height and not at the ground.
								location.setY(location.getY() + 1.6);
								// getDirection is a unit vector, so multiplying each component by
								// 1.5 gives a speed of 1.5. A player facing straight along +Z gets
								// the velocity (0, 0, 1.5).
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								Arrow arrow = player.getWorld().spawn(location, Arrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
							} else {
								// One number replaces the 1.5 factor. "[SPAWNARROW] 3" while
								// facing +X gives the velocity (3, 0, 0).
								double power = Double.parseDouble(args[1]);
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								Arrow arrow = player.getWorld().spawn(location, Arrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
							}
						} else if(args[0].equalsIgnoreCase("[SPAWNTIPPEDARROW]")) {
							// Only two or three words make a tipped arrow. A count below two or
							// above three spawns a plain arrow at the default speed.
							if((args.length) < 2 || args.length > 3) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								Arrow arrow = player.getWorld().spawn(location, Arrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
							} else if(args.length == 3) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								// The third word is the speed factor, used the same way as the
								// power of a plain arrow.
								double power = Double.parseDouble(args[2]);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								TippedArrow arrow = player.getWorld().spawn(location, TippedArrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
								arrow.setBasePotionData(new PotionData(PotionType.getByEffect(PotionEffectType.getByName(args[1].toUpperCase()))));
							} else if(args.length == 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								TippedArrow arrow = player.getWorld().spawn(location, TippedArrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
								arrow.setBasePotionData(new PotionData(PotionType.getByEffect(PotionEffectType.getByName(args[1]))));
							}
						} else if(args[0].equalsIgnoreCase("[THROWTNT]")) {
							// The TNT spawns at the same raised point as the arrows and is pushed
							// along the look direction. With one number that number is the speed
							// factor; otherwise the factor is 1.5. No shooter is recorded for the
							// TNT.
							if(args.length == 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								TNTPrimed tnt = player.getWorld().spawn(location, TNTPrimed.class);
								// The power is parsed after the TNT has spawned. A bad number
								// therefore still leaves a primed TNT at the spawn point before
								// the handler stops.
								double power = Double.parseDouble(args[1]);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								tnt.setVelocity(vector);
							} else {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								TNTPrimed tnt = player.getWorld().spawn(location, TNTPrimed.class);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								tnt.setVelocity(vector);
							}
						} else if(args[0].equalsIgnoreCase("[SPAWNMOB]")) {
							// With exactly two words, the second word names the mob and is
							// compared, ignoring case, against the fixed names below. Each name
							// has its own if, and because the names all differ, at most one block
							// runs. A name outside the list spawns nothing.
							if(args.length == 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								// Each mob appears 1.6 blocks above the player, and its AI is
								// switched on right after it spawns.
								if(args[1].equalsIgnoreCase("bat")) {
									Bat mob = player.getWorld().spawn(location, Bat.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("blaze")) {
									Blaze mob = player.getWorld().spawn(location, Blaze.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("cavespider")) {
									CaveSpider mob = player.getWorld().spawn(location, CaveSpider.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("chicken")) {
									Chicken mob = player.getWorld().spawn(location, Chicken.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("cow")) {
									Cow mob = player.getWorld().spawn(location, Cow.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("creeper")) {
									Creeper mob = player.getWorld().spawn(location, Creeper.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("donkey")) {
									Donkey mob = player.getWorld().spawn(location, Donkey.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("elderguardian")) {
									ElderGuardian mob = player.getWorld().spawn(location, ElderGuardian.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("enderman")) {
									Enderman mob = player.getWorld().spawn(location, Enderman.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("endermite")) {
									Endermite mob = player.getWorld().spawn(location, Endermite.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("evoker")) {
									Evoker mob = player.getWorld().spawn(location, Evoker.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("ghast")) {
									Ghast mob = player.getWorld().spawn(location, Ghast.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("guardian")) {
									Guardian mob = player.getWorld().spawn(location, Guardian.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("horse")) {
									Horse mob = player.getWorld().spawn(location, Horse.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("husk")) {
									Husk mob = player.getWorld().spawn(location, Husk.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("llama")) {
									Llama mob = player.getWorld().spawn(location, Llama.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("magmacube")) {
									MagmaCube mob = player.getWorld().spawn(location, MagmaCube.class);
									mob.setAI(true);
								}
								// The config name for MushroomCow is "mooshroom". Likewise
								// "zombiepigman" further down spawns a PigZombie.
								if(args[1].equalsIgnoreCase("mooshroom")) {
									MushroomCow mob = player.getWorld().spawn(location, MushroomCow.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("mule")) {
									Mule mob = player.getWorld().spawn(location, Mule.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("ocelot")) {
									Ocelot mob = player.getWorld().spawn(location, Ocelot.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("pig")) {
									Pig mob = player.getWorld().spawn(location, Pig.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("polarbear")) {
									PolarBear mob = player.getWorld().spawn(location, PolarBear.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("rabbit")) {
									Rabbit mob = player.getWorld().spawn(location, Rabbit.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("sheep")) {
									Sheep mob = player.getWorld().spawn(location, Sheep.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("shulker")) {
									Shulker mob = player.getWorld().spawn(location, Shulker.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("silverfish")) {
									Silverfish mob = player.getWorld().spawn(location, Silverfish.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("skeleton")) {
									Skeleton mob = player.getWorld().spawn(location, Skeleton.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("skeletonhorse")) {
									SkeletonHorse mob = player.getWorld().spawn(location, SkeletonHorse.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("slime")) {
									Slime mob = player.getWorld().spawn(location, Slime.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("spider")) {
									Spider mob = player.getWorld().spawn(location, Spider.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("squid")) {
									Squid mob = player.getWorld().spawn(location, Squid.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("stray")) {
									Stray mob = player.getWorld().spawn(location, Stray.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("vex")) {
									Vex mob = player.getWorld().spawn(location, Vex.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("villager")) {
									Villager mob = player.getWorld().spawn(location, Villager.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("vindicator")) {
									Vindicator mob = player.getWorld().spawn(location, Vindicator.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("witch")) {
									Witch mob = player.getWorld().spawn(location, Witch.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("witherskeleton")) {
									WitherSkeleton mob = player.getWorld().spawn(location, WitherSkeleton.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("wolf")) {
									Wolf mob = player.getWorld().spawn(location, Wolf.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombie")) {
									Zombie mob = player.getWorld().spawn(location, Zombie.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombiehorse")) {
									ZombieHorse mob = player.getWorld().spawn(location, ZombieHorse.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombiepigman")) {
									PigZombie mob = player.getWorld().spawn(location, PigZombie.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombievillager")) {
									ZombieVillager mob = player.getWorld().spawn(location, ZombieVillager.class);
									mob.setAI(true);
								}
							} if(args.length == 3) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								double power = Double.parseDouble(args[2]);
								// Uses the same name list as the two-word form, but here each
								// spawned mob also gets the look direction times power as its
								// velocity. Power 2 while facing +Z sends a bat off at (0, 0, 2).
								if(args[1].equalsIgnoreCase("bat")) {
									Bat mob = player.getWorld().spawn(location, Bat.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("blaze")) {
									Blaze mob = player.getWorld().spawn(location, Blaze.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("cavespider")) {
									CaveSpider mob = player.getWorld().spawn(location, CaveSpider.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("chicken")) {
									Chicken mob = player.getWorld().spawn(location, Chicken.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("cow")) {
									Cow mob = player.getWorld().spawn(location, Cow.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("creeper")) {
									Creeper mob = player.getWorld().spawn(location, Creeper.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("donkey")) {
									Donkey mob = player.getWorld().spawn(location, Donkey.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("elderguardian")) {
									ElderGuardian mob = player.getWorld().spawn(location, ElderGuardian.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("enderman")) {
									Enderman mob = player.getWorld().spawn(location, Enderman.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("endermite")) {
									Endermite mob = player.getWorld().spawn(location, Endermite.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("evoker")) {
									Evoker mob = player.getWorld().spawn(location, Evoker.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("ghast")) {
									Ghast mob = player.getWorld().spawn(location, Ghast.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("guardian")) {
									Guardian mob = player.getWorld().spawn(location, Guardian.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("horse")) {
									Horse mob = player.getWorld().spawn(location, Horse.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("husk")) {
									Husk mob = player.getWorld().spawn(location, Husk.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("llama")) {
									Llama mob = player.getWorld().spawn(location, Llama.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("magmacube")) {
									MagmaCube mob = player.getWorld().spawn(location, MagmaCube.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("mooshroom")) {
									MushroomCow mob = player.getWorld().spawn(location, MushroomCow.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("mule")) {
									Mule mob = player.getWorld().spawn(location, Mule.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("ocelot")) {
									Ocelot mob = player.getWorld().spawn(location, Ocelot.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("pig")) {
									Pig mob = player.getWorld().spawn(location, Pig.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("polarbear")) {
									PolarBear mob = player.getWorld().spawn(location, PolarBear.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("rabbit")) {
									Rabbit mob = player.getWorld().spawn(location, Rabbit.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("sheep")) {
									Sheep mob = player.getWorld().spawn(location, Sheep.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("shulker")) {
									Shulker mob = player.getWorld().spawn(location, Shulker.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("silverfish")) {
									Silverfish mob = player.getWorld().spawn(location, Silverfish.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("skeleton")) {
									Skeleton mob = player.getWorld().spawn(location, Skeleton.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("skeletonhorse")) {
									SkeletonHorse mob = player.getWorld().spawn(location, SkeletonHorse.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("slime")) {
									Slime mob = player.getWorld().spawn(location, Slime.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("spider")) {
									Spider mob = player.getWorld().spawn(location, Spider.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("squid")) {
									Squid mob = player.getWorld().spawn(location, Squid.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("stray")) {
									Stray mob = player.getWorld().spawn(location, Stray.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("vex")) {
									Vex mob = player.getWorld().spawn(location, Vex.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("villager")) {
									Villager mob = player.getWorld().spawn(location, Villager.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("vindicator")) {
									Vindicator mob = player.getWorld().spawn(location, Vindicator.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("witch")) {
									Witch mob = player.getWorld().spawn(location, Witch.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("witherskeleton")) {
									WitherSkeleton mob = player.getWorld().spawn(location, WitherSkeleton.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("wolf")) {
									Wolf mob = player.getWorld().spawn(location, Wolf.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombie")) {
									Zombie mob = player.getWorld().spawn(location, Zombie.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombiehorse")) {
									ZombieHorse mob = player.getWorld().spawn(location, ZombieHorse.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombiepigman")) {
									PigZombie mob = player.getWorld().spawn(location, PigZombie.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombievillager")) {
									ZombieVillager mob = player.getWorld().spawn(location, ZombieVillager.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
							}
						} else if(args[0].equalsIgnoreCase("[LEAP]")) {
							// [LEAP] sets the player's own velocity, replacing the current motion
							// rather than adding to it. One number is the factor; looking straight
							// up with 2 gives (0, 2, 0).
							if(args.length == 2) {
								double power = Double.parseDouble(args[1]);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								player.setVelocity(vector);
							} else if(args.length == 1) {
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								player.setVelocity(vector);
							}
						} else if(args[0].equalsIgnoreCase("[FIREBALL]")) {
							// Here a single number is the explosion yield passed to setYield, not
							// the speed. The fireball flies at 1.5 times the look direction in
							// both branches.
							if(args.length == 2) {
								float power = Float.parseFloat(args[1]);
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Fireball fireball = player.getWorld().spawn(location, Fireball.class);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								fireball.setVelocity(vector);
								fireball.setShooter(player);
								fireball.setYield(power);
							} else {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Fireball fireball = player.getWorld().spawn(location, Fireball.class);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								fireball.setVelocity(vector);
								fireball.setShooter(player);
							}
						} else if(args[0].equalsIgnoreCase("[LIGHTNING]")) {
							// getTargetBlock with a null set treats only air as see-through. It
							// looks along the player's line of sight up to the given distance, and
							// the lightning strikes the location of the block it returns.
							player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
						} else if(args[0].equalsIgnoreCase("[EFFECT]")) {
							// [EFFECT] needs exactly five words: the target's name, the effect
							// name, the duration in seconds and the amplifier. "[EFFECT] [player]
							// SPEED 10 1" gives SPEED for 10 * 20 = 200 ticks at amplifier 1.
							if(args.length == 5) {
								// The target word may contain "[player]", which is replaced by the
								// clicker's name, or it may name any other player exactly as
								// spelled.
								String splayer = args[1].replace("[player]", player.getName());
								Player tplayer = Bukkit.getServer().getPlayerExact(splayer);
								// An offline or misspelled target returns from the whole handler.
								// The remaining commands and the cooldown stamp after the loop are
								// skipped as well.
								if(tplayer == null) return;
								tplayer.addPotionEffect(new PotionEffect(PotionEffectType.getByName(args[2]), Integer.parseInt(args[3]) * 20, Integer.parseInt(args[4])));
							}
						} else if(args[0].equalsIgnoreCase("[SETFIRE]")) {
							// "[SETFIRE] <name>" sets the named player's fire ticks to 40, which
							// is two seconds.
							if(args.length == 2) {
								Player tplayer = Bukkit.getServer().getPlayerExact(args[1].replace("[player]", player.getName()));
								if(tplayer == null) return;
								tplayer.setFireTicks(40);
							}
							// With a third word, the number of seconds is multiplied by 20, so 5
							// gives 100 fire ticks. A player who cannot be found ends the handler,
							// as with [EFFECT].
							if(args.length == 3) {
								Player tplayer = Bukkit.getServer().getPlayerExact(args[1].replace("[player]", player.getName()));
								if(tplayer == null) return;
								tplayer.setFireTicks(Integer.parseInt(args[2]) * 20);
							}
						} else if(args[0].equalsIgnoreCase("[TELEPORT]")) {
							// [TELEPORT] alone scans 50 blocks ahead. With a number, it scans that
							// many blocks instead.
							if(args.length == 1) {
								Location targetLocation = player.getTargetBlock(null, 50).getLocation();
								// The player moves only when the found block is not air, and lands
								// one block above it. The current yaw and pitch are copied onto
								// the target so the player's view direction stays the same.
								if(targetLocation.getBlock().getType() != Material.AIR) {
									targetLocation.add(0, 1, 0);
									targetLocation.setYaw(player.getLocation().getYaw());
									targetLocation.setPitch(player.getLocation().getPitch());
									player.teleport(targetLocation);
								}
							} else if(args.length == 2) {
								// The range must be a whole number; a decimal such as 10.5 makes
								// parseInt throw.
								int range = Integer.parseInt(args[1]);
								Location targetLocation = player.getTargetBlock(null, range).getLocation();
								if(targetLocation.getBlock().getType() != Material.AIR) {
									targetLocation.add(0, 1, 0);
									targetLocation.setYaw(player.getLocation().getYaw());
									targetLocation.setPitch(player.getLocation().getPitch());
									player.teleport(targetLocation);
								}
							}
						} else if(args[0].equalsIgnoreCase("[USE]")) {
							// [USE] takes one item from the held stack and puts the stack back in
							// the hand. Any commands after it in the list still run.
							ItemStack hand = player.getItemInHand();
							hand.setAmount(hand.getAmount() - 1);
							player.setItemInHand(hand);
						} else if(args[0].equalsIgnoreCase("[DAMAGEITEM]")) {
							// [DAMAGEITEM] adds wear to the held item. Durability grows by the
							// given number, or by 1 when none is given, and the sum is cast to
							// short.
							ItemStack hand = player.getItemInHand();
							int durability = hand.getDurability();
							if(args.length == 2) {
								// Example: durability 10 with "[DAMAGEITEM] 5" becomes 15.
								int damage = Integer.parseInt(args[1]);
								hand.setDurability((short) (durability + damage));
							} else hand.setDurability((short) (durability + 1));
							player.setItemInHand(hand);
						}
					}
				
					// The stamp is written after all the commands have run, using the current
					// time, so the cooldown counts from this run. saveData is called straight
					// after. If a command returned early or threw, this stamp is not written.
					plugin.getData().set(item + "." + click + "." + uuid, System.currentTimeMillis());
					plugin.saveData();
				} else {
					// Seconds left are the cooldown minus the whole seconds elapsed, since integer
					// division rounds the elapsed time down. A cooldown of 10 with the last use
					// 3.7 s ago gives 3700 / 1000 = 3, and 10 - 3 = 7.
					int time = (int) (plugin.getConfig().getInt("items." + item + ".actions." + click + ".cooldown") - ((System.currentTimeMillis() - plugin.getData().getLong(item + "." + click + "." + uuid))/1000));
					// In the cooldown_message string, "[time]" is replaced by that number and '&'
					// color codes are translated before the message goes to the player.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("items." + item + ".actions." + click + ".cooldown_message").replace("[time]", Integer.toString(time))));
				}
			}	
		}
	}
	
	
	/**
	 * Runs whenever one entity damages another; only hits whose damager is a Player are handled.
	 * It matches the held item the same way as onPlayerInteract. Then, if
	 * actions.hit_entity.enabled is true, it runs that entry's command list with no cooldown and
	 * no stamp. The damaged entity is kept so that [target], [KNOCKBACK] and [SETDAMAGE] can act
	 * on it or on this hit.
	 */
	@EventHandler
	public void onEntityDamageEvent(EntityDamageByEntityEvent e) {
		// The entity that was hit. It is the receiver for the [target] forms and for [KNOCKBACK].
		Entity entity = e.getEntity();
		
		// Hits made with an arrow or another projectile report the projectile as the damager, so
		// only direct hits reach the item lookup.
		if(e.getDamager() instanceof Player) {
			Player player = (Player) e.getDamager();
			String item = "";
			
			boolean holdingCustomItem = false;
			// This is the same scan as in the interact handler. The last matching key wins, and
			// the guards below end the handler for items without meta or without a display name.
			for(String itemS : plugin.getConfig().getConfigurationSection("items").getKeys(false)) {
				
				if(player.getItemInHand() == null) return;
				if(player.getItemInHand().getType() == null) return;
				if(player.getItemInHand().getItemMeta() == null) return;
				if(player.getItemInHand().getItemMeta().getDisplayName() == null) return;
				
				if(Material.matchMaterial(plugin.getConfig().getString("items." + itemS + ".id")) == player.getItemInHand().getType()) {
					if(player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("items." + itemS + ".name")))) {
						// Here an empty lore list counts the same as no lore, which the interact
						// handler's checks do not do. An item whose lore list is empty therefore
						// matches an entry without lore only when the player hits something.
						if((player.getItemInHand().getItemMeta().getLore() == null || player.getItemInHand().getItemMeta().getLore().isEmpty()) && !plugin.getConfig().getStringList("items." + itemS + ".lore").isEmpty()) {
							return;
						} else if((player.getItemInHand().getItemMeta().getLore() == null || player.getItemInHand().getItemMeta().getLore().isEmpty()) && plugin.getConfig().getStringList("items." + itemS + ".lore").isEmpty()) {
							holdingCustomItem = true;
							item = itemS;
						} else {
							int i = 0;
							int count = 0;
							// The same rule as in the interact handler: same length, every line
							// matching.
							for(String string : plugin.getConfig().getStringList("items." + itemS + ".lore")) {
								// Example: held lore [A] against config lore [A, B]. The first
								// pass gives i=1 and count=1 with no match. The second pass fails
								// the bounds test, count reaches 2, and the loop ends with no
								// match.
								if(count < player.getItemInHand().getItemMeta().getLore().size() && ChatColor.translateAlternateColorCodes('&', string).equalsIgnoreCase(player.getItemInHand().getItemMeta().getLore().get(count))) {
									i++;
								}
								count++;
								if(i == plugin.getConfig().getStringList("items." + itemS + ".lore").size() && i == player.getItemInHand().getItemMeta().getLore().size()) {
									holdingCustomItem = true;
									item = itemS;
									break;
								}
								if(count == plugin.getConfig().getStringList("items." + itemS + ".lore").size()) {
									break;
								}
							}
						}
					}
				}
			}
			
			// Unlike the interact handler, there is no hand check, no click key and no cooldown.
			// Every direct hit with a matching item runs the list again.
			if(holdingCustomItem) {
				// The flag lives at actions.hit_entity.enabled, and getBoolean gives false when
				// the path is absent.
				if(plugin.getConfig().getBoolean("items." + item + ".actions.hit_entity.enabled")) {
					// Shares the interact handler's command syntax, with a few differences: it
					// adds [SETDAMAGE] and [KNOCKBACK], and its [EFFECT] and [SETFIRE] accept
					// only the literal "[player]" or "[target]".
					for(String string : plugin.getConfig().getStringList("items." + item + ".actions.hit_entity.commands")) {
						// Splitting and tag matching work as in the interact handler. A parse
						// error here stops the remaining commands of this hit.
						String[] args = string.split(" ");
						if(args[0].equals("[COMMAND]")) {
							String command = "";
							for(int i = 1; i != args.length; i++) {
								String arg = args[i];
								command = command + arg + " ";
							}
							// Only "[player]" is replaced, and it becomes the attacker's name. The
							// entity that was hit cannot be named through a placeholder in console
							// commands.
							command = command.replace("[player]", player.getName());
							plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
						} else if(args[0].equals("[PLAYERCOMMAND]")) {
							String command = "";
							for(int i = 1; i != args.length; i++) {
								String arg = args[i];
								command = command + arg + " ";
							}
							command = command.replace("[player]", player.getName());
							// Runs as the attacking player, under that player's permissions.
							plugin.getServer().dispatchCommand(player, command);
						} else if(args[0].equalsIgnoreCase("[HEAL]")) {
							// Heals the attacker, not the entity that was hit, with the same cap
							// at the maximum health as for clicks.
							if(args.length == 1 || args.length > 2) {
								player.setHealth(player.getMaxHealth());
							} else if(args.length == 2) {
								int health = Integer.parseInt(args[1]);
								if(health + player.getHealth() >= player.getMaxHealth()) {
									player.setHealth(player.getMaxHealth());
								} else {
									player.setHealth(player.getHealth() + health);
								}
							}
						} else if(args[0].equalsIgnoreCase("[SETHEALTH]")) {
							if(args.length == 2) {
								int health = Integer.parseInt(args[1]);
								player.setHealth(health);
							}
						} else if(args[0].equalsIgnoreCase("[FEED]")) {
							if(args.length == 1 || args.length > 2) {
								// Food changes also apply to the attacker only.
								player.setFoodLevel(20);
							} else if(args.length == 2) {
								int hunger = Integer.parseInt(args[1]);
								player.setFoodLevel(player.getFoodLevel() + hunger);
							}
						} else if(args[0].equalsIgnoreCase("[SETHUNGER]")) {
							if(args.length == 2) {
								int hunger = Integer.parseInt(args[1]);
								player.setFoodLevel(hunger);
							}
						} else if(args[0].equalsIgnoreCase("[SPAWNARROW]")) {
							// Arrows, TNT, mobs and fireballs all start from the attacker's
							// position and aim, just as they do for clicks. They do not start at
							// the struck entity.
							if(args.length == 1 || args.length > 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								Arrow arrow = player.getWorld().spawn(location, Arrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
							} else {
								double power = Double.parseDouble(args[1]);
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								Arrow arrow = player.getWorld().spawn(location, Arrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
							}
						} else if(args[0].equalsIgnoreCase("[SPAWNTIPPEDARROW]")) {
							// The tipped-arrow forms match the click handler's: two or three words
							// give a tipped arrow, and the three-word form upper-cases the effect
							// name.
							if((args.length) < 2 || args.length > 3) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								Arrow arrow = player.getWorld().spawn(location, Arrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
							} else if(args.length == 3) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								double power = Double.parseDouble(args[2]);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								TippedArrow arrow = player.getWorld().spawn(location, TippedArrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
								arrow.setBasePotionData(new PotionData(PotionType.getByEffect(PotionEffectType.getByName(args[1].toUpperCase()))));
							} else if(args.length == 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								TippedArrow arrow = player.getWorld().spawn(location, TippedArrow.class);
								arrow.setVelocity(vector);
								arrow.setShooter(player);
								arrow.setBasePotionData(new PotionData(PotionType.getByEffect(PotionEffectType.getByName(args[1]))));
							}
						} else if(args[0].equalsIgnoreCase("[THROWTNT]")) {
							// One number sets the TNT's speed factor; otherwise the factor is 1.5.
							if(args.length == 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								TNTPrimed tnt = player.getWorld().spawn(location, TNTPrimed.class);
								double power = Double.parseDouble(args[1]);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								tnt.setVelocity(vector);
							} else {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								TNTPrimed tnt = player.getWorld().spawn(location, TNTPrimed.class);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								tnt.setVelocity(vector);
							}
						} else if(args[0].equalsIgnoreCase("[SPAWNMOB]")) {
							// Mob names and the optional launch factor follow the same list and
							// rules as in the interact handler. The mob spawns by the attacker.
							if(args.length == 2) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								if(args[1].equalsIgnoreCase("bat")) {
									Bat mob = player.getWorld().spawn(location, Bat.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("blaze")) {
									Blaze mob = player.getWorld().spawn(location, Blaze.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("cavespider")) {
									CaveSpider mob = player.getWorld().spawn(location, CaveSpider.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("chicken")) {
									Chicken mob = player.getWorld().spawn(location, Chicken.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("cow")) {
									Cow mob = player.getWorld().spawn(location, Cow.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("creeper")) {
									Creeper mob = player.getWorld().spawn(location, Creeper.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("donkey")) {
									Donkey mob = player.getWorld().spawn(location, Donkey.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("elderguardian")) {
									ElderGuardian mob = player.getWorld().spawn(location, ElderGuardian.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("enderman")) {
									Enderman mob = player.getWorld().spawn(location, Enderman.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("endermite")) {
									Endermite mob = player.getWorld().spawn(location, Endermite.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("evoker")) {
									Evoker mob = player.getWorld().spawn(location, Evoker.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("ghast")) {
									Ghast mob = player.getWorld().spawn(location, Ghast.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("guardian")) {
									Guardian mob = player.getWorld().spawn(location, Guardian.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("horse")) {
									Horse mob = player.getWorld().spawn(location, Horse.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("husk")) {
									Husk mob = player.getWorld().spawn(location, Husk.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("llama")) {
									Llama mob = player.getWorld().spawn(location, Llama.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("magmacube")) {
									MagmaCube mob = player.getWorld().spawn(location, MagmaCube.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("mooshroom")) {
									MushroomCow mob = player.getWorld().spawn(location, MushroomCow.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("mule")) {
									Mule mob = player.getWorld().spawn(location, Mule.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("ocelot")) {
									Ocelot mob = player.getWorld().spawn(location, Ocelot.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("pig")) {
									Pig mob = player.getWorld().spawn(location, Pig.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("polarbear")) {
									PolarBear mob = player.getWorld().spawn(location, PolarBear.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("rabbit")) {
									Rabbit mob = player.getWorld().spawn(location, Rabbit.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("sheep")) {
									Sheep mob = player.getWorld().spawn(location, Sheep.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("shulker")) {
									Shulker mob = player.getWorld().spawn(location, Shulker.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("silverfish")) {
									Silverfish mob = player.getWorld().spawn(location, Silverfish.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("skeleton")) {
									Skeleton mob = player.getWorld().spawn(location, Skeleton.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("skeletonhorse")) {
									SkeletonHorse mob = player.getWorld().spawn(location, SkeletonHorse.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("slime")) {
									Slime mob = player.getWorld().spawn(location, Slime.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("spider")) {
									Spider mob = player.getWorld().spawn(location, Spider.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("squid")) {
									Squid mob = player.getWorld().spawn(location, Squid.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("stray")) {
									Stray mob = player.getWorld().spawn(location, Stray.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("vex")) {
									Vex mob = player.getWorld().spawn(location, Vex.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("villager")) {
									Villager mob = player.getWorld().spawn(location, Villager.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("vindicator")) {
									Vindicator mob = player.getWorld().spawn(location, Vindicator.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("witch")) {
									Witch mob = player.getWorld().spawn(location, Witch.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("witherskeleton")) {
									WitherSkeleton mob = player.getWorld().spawn(location, WitherSkeleton.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("wolf")) {
									Wolf mob = player.getWorld().spawn(location, Wolf.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombie")) {
									Zombie mob = player.getWorld().spawn(location, Zombie.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombiehorse")) {
									ZombieHorse mob = player.getWorld().spawn(location, ZombieHorse.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombiepigman")) {
									PigZombie mob = player.getWorld().spawn(location, PigZombie.class);
									mob.setAI(true);
								}
								if(args[1].equalsIgnoreCase("zombievillager")) {
									ZombieVillager mob = player.getWorld().spawn(location, ZombieVillager.class);
									mob.setAI(true);
								}
							} if(args.length == 3) {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								// The launch factor is parsed before the name is checked, so a bad
								// number stops the remaining commands even for an unknown mob.
								double power = Double.parseDouble(args[2]);
								if(args[1].equalsIgnoreCase("bat")) {
									Bat mob = player.getWorld().spawn(location, Bat.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("blaze")) {
									Blaze mob = player.getWorld().spawn(location, Blaze.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("cavespider")) {
									CaveSpider mob = player.getWorld().spawn(location, CaveSpider.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("chicken")) {
									Chicken mob = player.getWorld().spawn(location, Chicken.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("cow")) {
									Cow mob = player.getWorld().spawn(location, Cow.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("creeper")) {
									Creeper mob = player.getWorld().spawn(location, Creeper.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("donkey")) {
									Donkey mob = player.getWorld().spawn(location, Donkey.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("elderguardian")) {
									ElderGuardian mob = player.getWorld().spawn(location, ElderGuardian.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("enderman")) {
									Enderman mob = player.getWorld().spawn(location, Enderman.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("endermite")) {
									Endermite mob = player.getWorld().spawn(location, Endermite.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("evoker")) {
									Evoker mob = player.getWorld().spawn(location, Evoker.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("ghast")) {
									Ghast mob = player.getWorld().spawn(location, Ghast.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("guardian")) {
									Guardian mob = player.getWorld().spawn(location, Guardian.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("horse")) {
									Horse mob = player.getWorld().spawn(location, Horse.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("husk")) {
									Husk mob = player.getWorld().spawn(location, Husk.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("llama")) {
									Llama mob = player.getWorld().spawn(location, Llama.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("magmacube")) {
									MagmaCube mob = player.getWorld().spawn(location, MagmaCube.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("mooshroom")) {
									MushroomCow mob = player.getWorld().spawn(location, MushroomCow.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("mule")) {
									Mule mob = player.getWorld().spawn(location, Mule.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("ocelot")) {
									Ocelot mob = player.getWorld().spawn(location, Ocelot.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("pig")) {
									Pig mob = player.getWorld().spawn(location, Pig.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("polarbear")) {
									PolarBear mob = player.getWorld().spawn(location, PolarBear.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("rabbit")) {
									Rabbit mob = player.getWorld().spawn(location, Rabbit.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("sheep")) {
									Sheep mob = player.getWorld().spawn(location, Sheep.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("shulker")) {
									Shulker mob = player.getWorld().spawn(location, Shulker.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("silverfish")) {
									Silverfish mob = player.getWorld().spawn(location, Silverfish.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("skeleton")) {
									Skeleton mob = player.getWorld().spawn(location, Skeleton.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("skeletonhorse")) {
									SkeletonHorse mob = player.getWorld().spawn(location, SkeletonHorse.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("slime")) {
									Slime mob = player.getWorld().spawn(location, Slime.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("spider")) {
									Spider mob = player.getWorld().spawn(location, Spider.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("squid")) {
									Squid mob = player.getWorld().spawn(location, Squid.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("stray")) {
									Stray mob = player.getWorld().spawn(location, Stray.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("vex")) {
									Vex mob = player.getWorld().spawn(location, Vex.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("villager")) {
									Villager mob = player.getWorld().spawn(location, Villager.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("vindicator")) {
									Vindicator mob = player.getWorld().spawn(location, Vindicator.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("witch")) {
									Witch mob = player.getWorld().spawn(location, Witch.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("witherskeleton")) {
									WitherSkeleton mob = player.getWorld().spawn(location, WitherSkeleton.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("wolf")) {
									Wolf mob = player.getWorld().spawn(location, Wolf.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombie")) {
									Zombie mob = player.getWorld().spawn(location, Zombie.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombiehorse")) {
									ZombieHorse mob = player.getWorld().spawn(location, ZombieHorse.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombiepigman")) {
									PigZombie mob = player.getWorld().spawn(location, PigZombie.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
								if(args[1].equalsIgnoreCase("zombievillager")) {
									ZombieVillager mob = player.getWorld().spawn(location, ZombieVillager.class);
									mob.setAI(true);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									mob.setVelocity(vector);
								}
							}
						} else if(args[0].equalsIgnoreCase("[LEAP]")) {
							// [LEAP] launches the attacker, not the victim.
							if(args.length == 2) {
								double power = Double.parseDouble(args[1]);
								Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
								player.setVelocity(vector);
							} else if(args.length == 1) {
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								player.setVelocity(vector);
							}
						} else if(args[0].equalsIgnoreCase("[FIREBALL]")) {
							// The single number is again the explosion yield, and the speed stays
							// 1.5.
							if(args.length == 2) {
								float power = Float.parseFloat(args[1]);
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Fireball fireball = player.getWorld().spawn(location, Fireball.class);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								fireball.setVelocity(vector);
								fireball.setShooter(player);
								fireball.setYield(power);
							} else {
								Location location = player.getLocation();
								location.setY(location.getY() + 1.6);
								Fireball fireball = player.getWorld().spawn(location, Fireball.class);
								Vector vector = new Vector(1.5 * player.getLocation().getDirection().getX(), 1.5 * player.getLocation().getDirection().getY(), 1.5 * player.getLocation().getDirection().getZ());
								fireball.setVelocity(vector);
								fireball.setShooter(player);
							}
						} else if(args[0].equalsIgnoreCase("[LIGHTNING]")) {
							// The lightning strikes the block the attacker is looking at, which is
							// not necessarily where the victim stands.
							player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
						} else if(args[0].equalsIgnoreCase("[SETDAMAGE]")) {
							// [SETDAMAGE] replaces the damage of this hit with the given whole
							// number. Because the commands run in order, a later [SETDAMAGE]
							// overrides an earlier one; for example "[SETDAMAGE] 8" sets the
							// event's damage to 8.
							if(args.length == 2) {
								e.setDamage(Integer.parseInt(args[1]));
							}
						} else if(args[0].equalsIgnoreCase("[EFFECT]")) {
							if(args.length == 5) {
								// The word must be exactly "[player]", so the replacement below
								// always produces the attacker's own name. Any word other than
								// "[player]" or "[target]" is ignored.
								if(args[1].equals("[player]")) {
									Player tplayer = Bukkit.getServer().getPlayerExact(args[1].replace("[player]", player.getName()));
									if(tplayer == null) return;
									tplayer.addPotionEffect(new PotionEffect(PotionEffectType.getByName(args[2]), Integer.parseInt(args[3]) * 20, Integer.parseInt(args[4])));
								} else if(args[1].equals("[target]") && entity instanceof LivingEntity) {
									LivingEntity target = (LivingEntity) entity;
									target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(args[2]), Integer.parseInt(args[3]) * 20, Integer.parseInt(args[4])));
								}
							}
						} else if(args[0].equalsIgnoreCase("[SETFIRE]")) {
							if(args.length == 2) {
								// "[SETFIRE] [player]" sets the attacker's fire ticks to 40, which
								// is two seconds.
								if(args[1].equals("[player]")) {
									Player tplayer = Bukkit.getServer().getPlayerExact(args[1].replace("[player]", player.getName()));
									if(tplayer == null) return;
									tplayer.setFireTicks(40);
								} else if(args[1].equals("[target]") && entity instanceof LivingEntity) {
									LivingEntity target = (LivingEntity) entity;
									target.setFireTicks(40);
								}
							}
							// With a number of seconds, both forms set the fire ticks to that
							// number times 20, so 3 gives 60 ticks.
							if(args.length == 3) {
								if(args[1].equals("[player]")) {
									Player tplayer = Bukkit.getServer().getPlayerExact(args[1].replace("[player]", player.getName()));
									if(tplayer == null) return;
									tplayer.setFireTicks(Integer.parseInt(args[2]) * 20);
								} else if(args[1].equals("[target]") && entity instanceof LivingEntity) {
									LivingEntity target = (LivingEntity) entity;
									target.setFireTicks(Integer.parseInt(args[2]) * 20);
								}
							}
						} else if(args[0].equalsIgnoreCase("[KNOCKBACK]")) {
							// [KNOCKBACK] first lifts the struck entity one block by teleport,
							// then sets its velocity along the attacker's look direction, scaled
							// by the given number. An attacker facing +X with "[KNOCKBACK] 2"
							// sends the target off at (2, 0, 0).
							if(args.length == 2) {
								if(entity instanceof LivingEntity) {
									LivingEntity target = (LivingEntity) entity;
									Location location = target.getLocation();
									location.setY(target.getLocation().getY() + 1);
									// The lift happens before the push. The push uses only the
									// vertical part of the look direction, so a level look adds no
									// upward speed to the target.
									target.teleport(location);
									double power = Double.parseDouble(args[1]);
									Vector vector = new Vector(power * player.getLocation().getDirection().getX(), power * player.getLocation().getDirection().getY(), power * player.getLocation().getDirection().getZ());
									target.setVelocity(vector);
								}
							} else if(args.length == 1) {
								// With no number, the factor is 0.5, a third of the 1.5 used for
								// projectiles. A level look along +Z gives (0, 0, 0.5).
								if(entity instanceof LivingEntity) {
									LivingEntity target = (LivingEntity) entity;
									Location location = target.getLocation();
									location.setY(target.getLocation().getY() + 1);
									target.teleport(location);
									Vector vector = new Vector(0.5 * player.getLocation().getDirection().getX(), 0.5 * player.getLocation().getDirection().getY(), 0.5 * player.getLocation().getDirection().getZ());
									target.setVelocity(vector);
								}
							}
						} else if(args[0].equalsIgnoreCase("[TELEPORT]")) {
							// [TELEPORT] moves the attacker onto the block they are looking at,
							// using the same 50-block default and the same non-air rule as for
							// clicks.
							if(args.length == 1) {
								Location targetLocation = player.getTargetBlock(null, 50).getLocation();
								if(targetLocation.getBlock().getType() != Material.AIR) {
									targetLocation.add(0, 1, 0);
									targetLocation.setYaw(player.getLocation().getYaw());
									targetLocation.setPitch(player.getLocation().getPitch());
									player.teleport(targetLocation);
								}
							} else if(args.length == 2) {
								int range = Integer.parseInt(args[1]);
								Location targetLocation = player.getTargetBlock(null, range).getLocation();
								if(targetLocation.getBlock().getType() != Material.AIR) {
									targetLocation.add(0, 1, 0);
									targetLocation.setYaw(player.getLocation().getYaw());
									targetLocation.setPitch(player.getLocation().getPitch());
									player.teleport(targetLocation);
								}
							}
						} else if(args[0].equalsIgnoreCase("[USE]")) {
							// [USE] takes one item from the attacker's held stack on each
							// qualifying hit.
							ItemStack hand = player.getItemInHand();
							hand.setAmount(hand.getAmount() - 1);
							player.setItemInHand(hand);
						} else if(args[0].equalsIgnoreCase("[DAMAGEITEM]")) {
							// [DAMAGEITEM] adds wear to the attacker's held item on each
							// qualifying hit. Durability 0 with no number becomes 1.
							ItemStack hand = player.getItemInHand();
							int durability = hand.getDurability();
							if(args.length == 2) {
								int damage = Integer.parseInt(args[1]);
								hand.setDurability((short) (durability + damage));
							} else hand.setDurability((short) (durability + 1));
							player.setItemInHand(hand);
						}
					}
				}
			}
		}
	}
}
