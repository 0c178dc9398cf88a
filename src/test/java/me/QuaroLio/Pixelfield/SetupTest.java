/*
 * Runs the setup paths on a shared server whose config had no world, and whose release list has
 * 1.1 as its newest entry. A @Before hook clears the world before each test, because the picker,
 * chat setup and /setstart all write it. The cases cover: the defaults written at start and the
 * update notice, opening the world picker on move, choosing a world by menu or by chat, /setstart,
 * and /update.
 */
package me.QuaroLio.Pixelfield;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** A server with no world set yet, and a newer release in the list. */
public class SetupTest extends ServerTest {

	/**
	 * Keeps the startup output, because run() clears the buffer once it has been read.
	 */
	private static String started;

	@BeforeClass
	public static void startWithoutWorld() throws Exception {
		started = start(null, "1.1");
	}

	@Before
	public void noWorld() {
		config().set("world", null);
	}

	private static FileConfiguration config() {
		return Pixelfield.instance.getConfig();
	}

	@Test
	public void startWritesConfigAndReportsNewVersion() throws Exception {
		// The plug-in writes a full config on its first start, even though none existed.
		assertHas(read(new File(folder, "plugins/Pixelfield/config.yml")), "updater: true", "Fallback_Server: none", "x: ", "y: ", "z: ");
		assertHas(started, "New Version: &c1.1");
		// Only holders of pf.update are told about 1.1 when they join.
		assertHas(run("perm Ann pf.update", "join Ann"), "[Ann] " + PREFIX + "A new version is aviable (&a1.1&7)");
	}

	@Test
	public void pickerOpensOnMoveForSetstartOnly() {
		// The picker opens on the first move, not on join, and only for players with pf.setstart.
		assertThat(run("perm Bob pf.setstart", "join Bob", "inv Bob"), not(containsString("menu")));
		assertHas(run("move Bob 1 64 1", "inv Bob"), "menu &lPF - Select your world");
		assertThat(run("join Cid", "move Cid 1 64 1", "inv Cid"), not(containsString("menu")));
	}

	@Test
	public void pickerSetsWorldAndJoins() {
		assertHas(run("op Dan", "join Dan", "move Dan 1 64 1", "inv Dan"), "slot 0: GRASS x1 \"world\"",
				"slot 1: NETHERRACK x1 \"world_nether\"", "slot 2: ENDER_STONE x1 \"world_the_end\"");
		// Slot 35 holds no world, so clicking it leaves the world unset.
		run("click Dan 35");
		assertNull(config().get("world"));
		String out = run("click Dan 0", "inv Dan");
		assertHas(out, "[Dan] " + PREFIX + "You set the world.", "slot 6: COMPASS", "slot 8: GOLD_INGOT");
		assertThat(out, not(containsString("menu")));
		assertEquals("world", config().getString("world"));
		// The picker stores y 65, while chat setup below stores 64 for world_nether.
		assertEquals(65, config().getInt("y"));
	}

	@Test
	public void chatSetupReadsWorldName() {
		String out = run("op Eve", "join Eve", "chat Eve nowhere");
		// Setup swallows the typed name instead of broadcasting it as chat.
		assertHas(out, "[Eve] " + PREFIX + "This world doesn't excist");
		assertThat(out, not(containsString("<Eve>")));
		assertHas(run("chat Eve world_nether"), "[Eve] " + PREFIX + "You set the world.");
		assertEquals("world_nether", config().getString("world"));
		assertEquals(64, config().getInt("y"));
		// Once the world is set, chat is plain again.
		assertHas(run("chat Eve hello"), "[Eve] <Eve> hello");
	}

	@Test
	public void exitLeavesChatSetup() {
		// "exit" ends setup unbroadcast, and the next line is ordinary chat, so no world is set.
		String out = run("op Fay", "join Fay", "chat Fay exit", "chat Fay world");
		assertThat(out, not(containsString("<Fay> exit")));
		assertHas(out, "<Fay> world");
		assertNull(config().get("world"));
	}

	@Test
	public void setstartSavesPositionWithPermissionOnly() {
		assertHas(run("op Gus", "join Gus", "move Gus 3 70 4 world_the_end", "chat Gus /setstart"), "[Gus] " + PREFIX + "You set the start location");
		assertEquals("world_the_end 3.0 70.0 4.0", config().getString("world") + " " + config().getDouble("x") + " "
				+ config().getDouble("y") + " " + config().getDouble("z"));
		assertHas(run("join Hal", "chat Hal /setstart"), "[Hal] " + PREFIX + "No permissions");
	}

	@Test
	public void updateDownloadsNewestRelease() throws Exception {
		String out = run("op Ivy", "join Ivy", "chat Ivy /update", "join Jon", "chat Jon /update");
		assertHas(out, "[Ivy] " + PREFIX + "Successfully updated", "[Jon] " + PREFIX + "No permissions");
		assertEquals("release 1.1", read(new File(folder, "plugins/update/Pixelfield.jar")));
		// The console's update command prints nothing, not even the usage, so it is a command of
		// the plug-in.
		assertEquals("", run("update"));
	}
}
