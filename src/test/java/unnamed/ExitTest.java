package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import migitalEngine.EngineMidlet;

public class ExitTest {

	@Test
	public void exitSoftKeyEndsTheApp() {
		TestApp.startToMenu();
		TestApp.keys(-7);
		// The host hands the screen to its launcher once the app is destroyed.
		TestApp.waitFor("the app to end", () -> MIDletBridge.getCurrentMIDlet() != EngineMidlet.instance);
		assertNotSame(EngineMidlet.instance, MIDletBridge.getCurrentMIDlet());
	}
}
