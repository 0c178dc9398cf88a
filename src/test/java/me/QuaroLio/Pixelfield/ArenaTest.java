package me.QuaroLio.Pixelfield;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

/** The kit, build mode and the arena's rules, on a server whose start is world 0 64 0. */
public class ArenaTest extends ServerTest {

	@BeforeClass
	public static void startWithWorld() throws Exception {
		start(WORLD, "1.0");
	}

	@Test
	public void joinGivesKitAndDefaultWeapons() {
		// A player who joins gets level 100 and 100 gold, the two default weapons, the putty, the
		// radar compass and the leave item.
		assertHas(run("join Ann", "inv Ann"), "Ann: ADVENTURE, level 100, flying false (allowed false), at world 0.0 64.0 0.0",
				"slot 0: IRON_BARDING x1 \"Ak-47\"", "slot 1: IRON_BARDING x1 \"Olympia\"", "slot 2: REDSTONE_COMPARATOR x1 \"Putty\"",
				"slot 6: COMPASS x1 \"&6Radar\"", "slot 7: SLIME_BALL x1 \"&bLeave\"", "slot 8: GOLD_INGOT x100 \"&6Gold &b100\"");
	}

	@Test
	public void buildModeStripsAndFreesThenRestores() {
		// Bob first walks to 5 64 5. Ending at 0.0 64.0 0.0 then shows that /build teleports him
		// to the configured start, not to the server spawn at 0.5 and 0.5.
		String on = run("op Bob", "join Bob", "move Bob 5 64 5", "chat Bob /build", "inv Bob");
		assertHas(on, "[Bob] " + PREFIX + "You are now in build-mode", "Bob: CREATIVE, level 0, flying true", "at world 0.0 64.0 0.0", "INVISIBILITY");
		// No "slot " line at all means build mode emptied the whole inventory.
		assertThat(on, not(containsString("slot ")));
		// Nothing a builder does here is cancelled. /spawn reaches the server and is unknown
		// there, the block at 20 63 20 becomes AIR, and the block at 21 64 20 becomes DIRT.
		String free = run("break Bob 20 63 20", "place Bob 21 64 20 DIRT", "drop Bob", "pickup Bob", "hunger Bob", "chat Bob /spawn",
				"chat Bob /protect", "block 20 63 20", "block 21 64 20");
		assertHas(free, "Unknown command.", "[Bob] " + PREFIX + "Coming soon", "AIR\nDIRT\n");
		// This proves the command filter lets builders through.
		assertThat(free, not(containsString("No commands")));
		// Leaving build mode teleports Bob back to the start and gives back the level, the kit and
		// the absence of effects.
		String off = run("move Bob 5 64 5", "chat Bob /build", "inv Bob");
		assertHas(off, "[Bob] " + PREFIX + "You are no longer in build-mode", "Bob: ADVENTURE, level 100, flying false", "at world 0.0 64.0 0.0",
				"effects []", "slot 6: COMPASS");
	}

	@Test
	public void arenaRulesHoldEveryoneElse() {
		String out = run("join Cid", "break Cid 1 63 1", "place Cid 1 64 1 DIRT", "drop Cid", "pickup Cid", "click Cid 0", "hunger Cid",
				"explode 1 63 1", "chat Cid /spawn", "chat Cid /pf help");
		// This counts occurrences by splitting. Trailing empty strings are dropped, but every
		// println ends in a newline, so the last "cancelled" still counts. Ten actions give eight
		// cancellations.
		assertEquals(8, out.split("cancelled").length - 1);
		assertEquals(2, out.split("No commands /pf").length - 1);
		// The block at 1 63 1 stays DIRT and the block at 1 64 1 stays AIR. The cancelled
		// explosion's 3x3x3 cube around 1 63 1 includes 0 62 0, which is still DIRT. Slot 0
		// survives the cancelled drop.
		assertHas(run("block 1 63 1", "block 1 64 1", "block 0 62 0", "inv Cid"), "DIRT\nAIR\nDIRT\n", "slot 0: IRON_BARDING");
		assertHas(run("chat Cid /pf"), "/pf &6See the help", "/update &6Update the plugin", "/setstart &6Set the start location",
				"/build &6Go into build-mode", "/protect &6Select 2 points to save an area");
	}

	@Test
	public void protectStickStoresCorners() {
		// Only Dan's stick has the protect name. Eli's plain stick stores nothing, which is why
		// prot1 and prot2 hold Dan's corners.
		run("join Dan", "give Dan 0 STICK &6Protect. Leftclick -> Pos1 | Rightclick Pos2", "hold Dan 0", "use Dan left 1 63 2", "use Dan right 3 62 4");
		run("join Eli", "give Eli 0 STICK", "hold Eli 0", "use Eli left 7 63 7", "use Eli right 7 63 7");
		FileConfiguration c = Pixelfield.instance.getConfig();
		assertEquals(Arrays.asList(1, 63, 2, "world", 3, 62, 4, "world"), Arrays.asList(c.get("prot1.x"), c.get("prot1.y"), c.get("prot1.z"),
				c.get("prot1.world"), c.get("prot2.x"), c.get("prot2.y"), c.get("prot2.z"), c.get("prot2.world")));
	}

	@Test
	public void destroyedBlockComesBack() {
		World w = Bukkit.getWorld("world");
		Block free = w.getBlockAt(new Location(w, 30, 63, 30)), kept = w.getBlockAt(new Location(w, 31, 63, 30));
		Game.protect.add(kept);
		Game.destroyBlock(free);
		Game.destroyBlock(kept);
		// A protected block is not destroyed at all.
		assertEquals(Material.DIRT, kept.getType());
		kept.setType(Material.GRASS);
		// After 119 ticks the free block is still missing. Restoration comes between tick 120 and
		// tick 300, and it brings back DIRT even for kept, which was turned into GRASS in the
		// meantime.
		run("wait 119");
		assertEquals(Material.AIR, free.getType());
		run("wait 181");
		assertEquals(Material.DIRT, free.getType());
		assertEquals(Material.DIRT, kept.getType());
	}
}
