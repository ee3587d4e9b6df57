/*
 * Returns the Display that EngineMidlet's startApp stored; call only after startApp.
 */
package migitalEngine;

import javax.microedition.lcdui.Display;

public final class DisplayManager {

    public static Display getDisplay() {
        return EngineMidlet.instance.display;
    }
}
