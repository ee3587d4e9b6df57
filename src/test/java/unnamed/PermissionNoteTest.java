/*
 * Runs the note from a fresh start. Next opens the brand list, and choosing the first brand and
 * then its first model shows the access steps. Answering No after Skip carries on to the main
 * menu, and the choice is then one record in the noteChoice store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class PermissionNoteTest {

	@Test
	public void nokiaStepsThenNoIsRemembered() throws Exception {
		TestApp.start();
		TestApp.waitFor(Form.class);
		TestApp.command("Next");
		SettingsNoticeList brands = TestApp.waitFor(SettingsNoticeList.class);
		assertEquals("Nokia", brands.getString(0));
		TestApp.choose(0);
		TestApp.waitFor(AccessHelpList.class);
		TestApp.choose(0);
		TextBox steps = TestApp.waitFor(TextBox.class);
		assertEquals("Series 40", steps.getTitle());
		assertTrue(steps.getString().contains("'Network Access'"));

		// The first Skip asks whether to see the note again.
		TestApp.command("Skip");
		TestApp.waitFor("the retry prompt", () -> TestApp.current() instanceof Form
				&& ((StringItem) ((Form) TestApp.current()).get(0)).getText().startsWith("Do you want to see"));
		TestApp.command("No");
		TestApp.waitFor(MainMenuCanvas.class);

		// startApp skips the note when this store holds the choice.
		RecordStore store = RecordStore.openRecordStore("noteChoice", false);
		// rememberNoteChoice adds a record only to an empty store, so one record means one saved
		// choice.
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
	}
}
