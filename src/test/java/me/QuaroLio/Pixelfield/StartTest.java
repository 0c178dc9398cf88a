/*
 * Each test runs a server in a fresh JVM through session(), so the CrackShot flag can vary and
 * stop and restart really take place.
 */
package me.QuaroLio.Pixelfield;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.io.File;

import org.junit.Test;

/** Starts and stops, each on a server of its own. */
public class StartTest extends ServerTest {

	@Test
	public void withoutCrackShotOrUpdaterItSaysSoAndChecksNothing() throws Exception {
		// With the updater switched off, no version check is made, even though 1.1 is listed.
		String out = session(folder("updater: false\n", "1.1"), "false");
		assertHas(out, "You need 'CrackShot'");
		assertThat(out, not(containsString("New Version")));
	}

	@Test
	public void noNoticeWithoutNewerRelease() throws Exception {
		assertThat(session(folder(null, "1.0"), "true", "op Ann", "join Ann"), not(containsString("A new version")));
	}

	@Test
	public void stopSavesAndStartLoadsGoldAndWeapons() throws Exception {
		// With the fallback set to none, stop kicks the players instead of sending them on.
		File dir = folder(WORLD.replace("lobby", "none"), "1.0");
		assertHas(session(dir, "true", "join Ann", "join Ben", "kill Ben Ann", "sign Ben 1 64 1 [PF]|third", "use Ben right 1 64 1", "click Ben 1", "stop"),
				"Ann was kicked: " + PREFIX + "Thank you for playing with Pixelfield", "Ben was kicked");
		// Stop saves each player's gold and chosen weapon to config.yml, and the next session
		// gives them back.
		assertHas(read(new File(dir, "plugins/Pixelfield/config.yml")), "Ann: 120", "Ben: 95", "Ben: Bazooka");
		assertHas(session(dir, "true", "join Ann", "join Ben", "inv Ann", "inv Ben"), "GOLD_INGOT x120", "GOLD_INGOT x95", "slot 2: IRON_BARDING x1 \"Bazooka\"");
	}
}
