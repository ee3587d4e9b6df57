/*
 * Drives the main menu entries in one app started for the whole class: Settings reached by
 * wrap-around, team selection, the line-up and its resume, the sound toggle, help scrolling and
 * the permission note. Each test ends on the main menu through backToMenu, so the next test finds
 * the same starting point. Entry indexes follow Texts.menuItems: 0 Play, 1 Settings, 2 Resume, 3
 * Help, 4 Permissions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu's jobs, each from the main menu and back to it, in one started app.
 */
public class MenuJobsTest {

	@BeforeClass
	public static void startApp() {
		TestApp.startToMenu();
	}

	@Test
	public void menuWrapsAroundAndSelectOpensSettings() {
		ScrollList list = TestApp.moveTo(0);
		// Up from entry 0 wraps to 5, the last entry, and two downs then go from 5 to 0 to 1.
		TestApp.keys(-1);
		assertEquals(5, list.selectedIndex);
		TestApp.keys(-2, -2);
		assertEquals(1, list.selectedIndex);
		TestApp.keys(-5);
		TestApp.waitFor(SettingsCanvas.class);
		backToMenu();
	}

	/** The right soft key leaves each screen for the main menu. */
	private static void backToMenu() {
		TestApp.keys(-7);
		TestApp.waitFor(MainMenuCanvas.class);
	}

	/** Picks the team under the cursor once the paint has followed it. */
	private static void pick(TeamSelectCanvas teams, boolean home, int right) {
		for (int i = 0; i < right; i++) {
			// Presses key -4 once per step, then waits until the canvas index for that side
			// matches before selecting.
			TestApp.keys(-4);
		}
		TestApp.waitFor("the cursor", () -> (home ? teams.homeTeamIndex : teams.awayTeamIndex) == right);
		TestApp.keys(-5);
	}

	@Test
	public void teamSelectionRefusesTheSameTeamTwice() {
		TestApp.openEntry(0);
		TeamSelectCanvas teams = TestApp.waitFor(TeamSelectCanvas.class);
		pick(teams, true, 0);
		// Picking index 0 for both sides raises the warning, and the canvas stays current.
		pick(teams, false, 0);
		assertTrue((Boolean) TestApp.field(teams, "sameSelectionWarning"));
		assertSame(teams, TestApp.current());
		// Select closes the warning; key 1 reopens the home pick.
		TestApp.keys(-5, 49);
		pick(teams, true, 1);
		pick(teams, false, 2);
		TestApp.waitFor(SelectionMenu.class);
		// Indexes 1 and 2 map to the second and third team names.
		assertEquals("Brazil", TeamSelectCanvas.homeTeamName);
		assertEquals("England", TeamSelectCanvas.awayTeamName);
		backToMenu();
		TestApp.openEntry(0);
		TestApp.waitFor(TeamSelectCanvas.class);
		backToMenu();
	}

	@Test
	public void lineUpPicksBothSidesAndResumeBringsItBack() {
		TestApp.openEntry(0);
		TeamSelectCanvas teams = TestApp.waitFor(TeamSelectCanvas.class);
		pick(teams, true, 3);
		pick(teams, false, 4);
		SelectionMenu lineUp = TestApp.waitFor(SelectionMenu.class);
		assertTrue(lineUp.selectingAway);
		// The line-up opens on the CPU side; down then select stores row 1 and turns to your side
		// with the cursor back on row 0.
		TestApp.keys(-2, -5);
		assertEquals(1, TestApp.field(lineUp, "awayPick"));
		assertTrue(lineUp.selectingHome);
		// Up from row 0 wraps to row 10, the last of eleven.
		TestApp.keys(-1, -5);
		assertEquals(10, TestApp.field(lineUp, "homePick"));
		assertFalse(lineUp.selectingHome || lineUp.selectingAway);
		// Key 1 starts again from the CPU side.
		TestApp.keys(49);
		assertTrue(lineUp.selectingAway);
		assertEquals(-1, TestApp.field(lineUp, "awayPick"));
		// Select stores row 0 for the CPU, then the right soft key parks the line-up as the screen
		// to resume.
		TestApp.keys(-5, -7);
		TestApp.waitFor(MainMenuCanvas.class);
		TestApp.openEntry(2);
		// Resume returns the same object with its state intact.
		assertSame(lineUp, TestApp.waitFor(SelectionMenu.class));
		assertEquals(0, TestApp.field(lineUp, "awayPick"));
		backToMenu();
	}

	@Test
	public void settingToggledIsSavedInTheStore() {
		TestApp.openEntry(1);
		TestApp.waitFor(SettingsCanvas.class);
		boolean before = SettingsCanvas.soundOn;
		TestApp.keys(-5);
		assertEquals(!before, SettingsCanvas.soundOn);
		// Setting the static back to the old value and reloading proves the new value came from
		// the store, not from memory.
		SettingsStore.soundOn = before;
		new SettingsStore(null).loadSettings();
		assertEquals(!before, SettingsStore.soundOn);
		backToMenu();
	}

	@Test
	public void helpScrollsOneLineAndStopsAtBothEnds() {
		TestApp.openEntry(3);
		TestApp.waitFor(HelpCanvas.class);
		int line = MainMenuCanvas.plainFont.getHeight();
		// Up at the top does nothing because scrollY is already 0.
		TestApp.keys(-1);
		assertEquals(0, HelpText.scrollY);
		TestApp.keys(-2);
		assertEquals(line, HelpText.scrollY);
		// Sixty more downs reach the bottom, where scrollY stops at one line height times the line
		// count minus one.
		for (int i = 0; i < 60; i++) {
			TestApp.keys(-2);
		}
		int last = HelpText.scrollY;
		// Seven pieces between the '>' marks, more lines once wrapped.
		assertTrue(last > 7 * line);
		TestApp.keys(-2);
		assertEquals(last, HelpText.scrollY);
		backToMenu();
	}

	@Test
	public void permissionsEntryShowsTheNoteAndSkipReturns() {
		// Entry 4 opens the same note form shown at start, and Skip here goes straight back to the
		// main menu.
		TestApp.openEntry(4);
		Form note = TestApp.waitFor(Form.class);
		assertEquals("Application Settings", note.getTitle());
		TestApp.command("Skip");
		TestApp.waitFor(MainMenuCanvas.class);
	}
}
