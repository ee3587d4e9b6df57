/*
 * Timer task that refreshes the shared AppState status and then repaints the menu canvas it was
 * given.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private MainMenuCanvas canvas;

    public RepaintTask(MainMenuCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        AppState.refreshStatus();
        this.canvas.repaint();
    }
}
