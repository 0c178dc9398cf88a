/*
 * Checks that [PF] signs are rewritten into weapon-menu or info signs and open their menus on
 * right-click, on a shared server with world 0 64 0 as the start.
 */
package me.QuaroLio.Pixelfield;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.BeforeClass;
import org.junit.Test;

/** [PF] signs and the weapon menus they open. */
public class SignTest extends ServerTest {

	@BeforeClass
	public static void startWithWorld() throws Exception {
		start(WORLD, "1.0");
	}

	@Test
	public void signsBecomeMenusAndInfo() {
		// The [PF] tag is accepted in any case, and so is the second line. An unknown second line
		// removes the sign and leaves AIR. The info sign shows the world and players out of the
		// maximum of 20.
		String out = run("join Ann", "sign Ann 1 64 1 [pf]|first", "sign Ann 2 64 1 [PF]|SECOND", "sign Ann 3 64 1 [PF]|third",
				"sign Ann 4 64 1 [PF]|info", "sign Ann 5 64 1 [PF]|bogus", "block 1 64 1", "block 2 64 1", "block 3 64 1", "block 4 64 1", "block 5 64 1");
		assertHas(out, "SIGN_POST | &aPF | &51. weapon |  | \nSIGN_POST | &aPF | &52. weapon |  | \nSIGN_POST | &aPF | &53. weapon |  | \n"
				+ "SIGN_POST | &aPF | &aInfo | world | 1/20\nAIR\n");
		assertHas(run("use Ann right 1 64 1", "inv Ann"), "menu &nFirst, slot 3: IRON_BARDING x1 \"Gauss\"");
		assertHas(run("use Ann right 2 64 1", "inv Ann"), "menu &nSecond, slot 4: IRON_SWORD x1 \"Riotshield\"");
		assertHas(run("use Ann right 3 64 1", "inv Ann"), "menu &nThird, slot 4: COCOA x1 \"Cocopops\"");
	}

	@Test
	public void infoSignCountsPlayersWhenClicked() {
		assertHas(run("join Bea", "sign Bea 6 64 1 [PF]|info", "block 6 64 1"), "| 1/20");
		// The info sign's count is refreshed on each click, from 1/20 to 2/20.
		assertHas(run("join Cal", "use Bea right 6 64 1", "block 6 64 1"), "| 2/20");
	}

	@Test
	public void weaponMenuStoresChoice() {
		// Clicks on slots 8 and 15 choose nothing and leave the menu open.
		assertHas(run("join Dee", "sign Dee 7 64 1 [PF]|second", "use Dee right 7 64 1", "click Dee 8", "click Dee 15", "inv Dee"), "menu &nSecond");
		String out = run("click Dee 1", "inv Dee");
		assertHas(out, "[Dee] " + PREFIX + "You choose &aDeagle&7.", "slot 1: IRON_BARDING x1 \"Deagle\"");
		assertThat(out, not(containsString("menu")));
		// The choice is stored under the player's name.
		assertEquals("Deagle", Game.second.get("Dee"));
	}
}
