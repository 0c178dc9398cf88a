/*
 * Checks kills, deaths, the leave item and the compass on a server started once with world 0 64 0
 * as the start and lobby as the fallback.
 */
package me.QuaroLio.Pixelfield;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import org.junit.BeforeClass;
import org.junit.Test;

/** Deaths, gold, the leave item and the compass. */
public class FightTest extends ServerTest {

	@BeforeClass
	public static void startWithWorld() throws Exception {
		start(WORLD, "1.0");
	}

	@Test
	public void killsMoveGold() {
		run("join Ann", "join Ben");
		// Each kill moves gold and levels: the killer gains 20 and the victim loses 5. That is 100
		// to 120 and 95, then 120 to 140 and 95 to 90.
		assertHas(run("kill Ben Ann", "inv Ann", "inv Ben"), "Ann: ADVENTURE, level 120", "GOLD_INGOT x120", "Ben: ADVENTURE, level 95", "GOLD_INGOT x95");
		assertHas(run("kill Ben Ann", "inv Ann", "inv Ben"), "Ann: ADVENTURE, level 140", "GOLD_INGOT x140", "Ben: ADVENTURE, level 90", "GOLD_INGOT x90");
	}

	@Test
	public void deathDropsNothingAndEachReadsOwnLanguage() {
		// Each player reads the death message in their own locale, and the unknown xx_XX falls
		// back to English. The absence of "drops" and "slain" shows that items, exp and the
		// default message were cleared.
		String out = run("join Cy de_DE", "join Di fr_FR", "join Ed xx_XX", "move Cy 9 64 9", "kill Cy Di", "inv Cy");
		assertHas(out, "[Cy] " + PREFIX + "Spieler &4Cy &7wurde von &a&lDi &r&7umgebracht", "[Di] " + PREFIX + "&4Cy &7est mort a cause de &a&lDi",
				"[Ed] " + PREFIX + "Player &4Cy &7was killed by &a&lDi", "at world 0.0 64.0 0.0");
		assertThat(out, not(containsString("drops")));
		assertThat(out, not(containsString("slain")));
	}

	@Test
	public void deathWithoutKillerKeepsGold() {
		String out = run("join Fe", "move Fe 9 64 9", "kill Fe", "inv Fe");
		assertHas(out, "Fe: ADVENTURE, level 100", "at world 0.0 64.0 0.0", "slot 6: COMPASS", "GOLD_INGOT x100");
		// Without a killer, no gold moves and no handler throws.
		assertThat(out, not(containsString("Could not pass event")));
		assertThat(out, not(containsString("killed")));
	}

	@Test
	public void leaveItemCountsDownThenSendsOn() {
		assertHas(run("join Gil", "hold Gil 7", "use Gil right", "inv Gil"), "slot 7: SLIME_BALL");
		// The leave item turns into 5 magma cream after 20 ticks and reaches 1 at tick 100. A
		// second right-click sends the player to lobby, or kicks them once the fallback is none.
		assertHas(run("wait 20", "inv Gil"), "slot 7: MAGMA_CREAM x5 \"&cSure?\"");
		assertHas(run("wait 80", "inv Gil"), "slot 7: MAGMA_CREAM x1");
		assertHas(run("use Gil right", "wait 20", "inv Gil"), "Gil -> BungeeCord: Connect lobby", "slot 7: SLIME_BALL");
		Pixelfield.instance.getConfig().set("Fallback_Server", "none");
		assertHas(run("join Hy", "hold Hy 7", "use Hy right", "wait 20", "use Hy right"), "Hy was kicked: " + PREFIX + "Thank you for playing with Pixelfield");
	}

	@Test
	public void compassPointsAtNearestPlayerNotBuilding() {
		// Kai, who is in build mode at the start, is 1 block away, and Lu is in another world. The
		// compass skips both and picks Jo, 9 blocks away.
		run("join Ivy", "join Jo", "op Kai", "join Kai", "chat Kai /build", "join Lu", "move Lu 1 64 0 world_nether", "move Jo 10 64 0");
		assertHas(run("move Ivy 1 64 0", "inv Ivy"), "compass world 10.0 64.0 0.0");
		// Turns Kai's build mode off again before ServerTest quits everyone.
		run("chat Kai /build");
	}
}
