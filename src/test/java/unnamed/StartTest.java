/*
 * With no saved note choice, startApp builds the note, so the first screen is its form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class StartTest {

	@Test
	public void firstScreenIsThePermissionNote() {
		TestApp.start();
		Form note = TestApp.waitFor(Form.class);
		assertEquals("Application Settings", note.getTitle());
	}
}
