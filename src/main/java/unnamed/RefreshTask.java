/*
 * Timer task whose every run asks the splash screen to repaint.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	private SplashScreen screen;

	public RefreshTask(SplashScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.requestRepaint();
	}
	
}
