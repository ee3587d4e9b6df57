package migitalEngine;

/**
 * Builds the main menu behind the splash, once.
 */
public final class EngineStarter {
    private static boolean started = false;

    public static void start() {
        if (!started) {
            started = true;
            EngineMidlet.controller.createMainMenu();
        }
    }
}
