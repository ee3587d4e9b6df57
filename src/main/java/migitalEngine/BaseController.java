package migitalEngine;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

/**
 * Hands URLs to the phone and ends the app; currentScreen is the screen the app switches back to.
 */
public abstract class BaseController {
    public static Displayable currentScreen;

    public final boolean launchUrl(String url) throws ConnectionNotFoundException {
        return EngineMidlet.instance.platformRequest(url);
    }

    public final void quit() {
        EngineMidlet.instance.notifyDestroyed();
    }
}
