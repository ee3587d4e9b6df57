/*
 * Starts the application UI: the constructor shows the splash screen, createMainMenu builds the
 * main menu canvas into that splash screen, and switchScreen moves to it. display and midlet are
 * static so other screens reach them through AppController. createMainMenu has to run before
 * switchScreen, which reads splash.mainMenu.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import migitalEngine.BaseController;
import migitalEngine.DisplayManager;
import migitalEngine.EngineMidlet;
import migitalEngine.EngineSettings;

public final class AppController extends BaseController {
    public static Display display;
    private SplashScreen splash;
    public static EngineMidlet midlet;

    public AppController(EngineMidlet midlet) {
        System.gc();
        AppController.midlet = midlet;
        splash = new SplashScreen(this);
        System.out.println("Welcome pageeeeeeeee=" + splash);
        display = DisplayManager.getDisplay();
        display.setCurrent(splash);
    }

    public final void createMainMenu() {
        splash.mainMenu = new MainMenuCanvas(splash);
    }

    /**
     * If launchUrl returns true the app quits through exit; if it returns false it stays open.
     * Every failure shows the same alert.
     */
    public final void openUrl(String url) {
        try {
            System.out.println(url);
            boolean connected = launchUrl(url);
            if (connected) {
                exit();
            } else {
                return;
            }
        } catch (ConnectionNotFoundException ex) {
            Alert error = new Alert("Error Found...");
            error.setString("Please check your settings...");
            error.setTimeout(2000);
            display.setCurrent(error);
        } catch (SecurityException ex) {
            Alert error = new Alert("Error Found...");
            error.setString("Please check your settings...");
            error.setTimeout(2000);
            display.setCurrent(error);
        } catch (Exception ex) {
            Alert error = new Alert("Error Found...");
            error.setString("Please check your settings...");
            error.setTimeout(2000);
            display.setCurrent(error);
        }
    }

    public final void switchScreen() {
        // In screen mode 1 the main menu is shown through EngineMidlet.setScreen. Otherwise the
        // display shows the screen that currentScreen held before this call. Either way,
        // currentScreen is then set to the main menu.
        if (EngineSettings.screenMode == 1) {
            EngineMidlet.setScreen(splash.mainMenu);
        } else {
            display.setCurrent(BaseController.currentScreen);
        }
        BaseController.currentScreen = splash.mainMenu;
    }

    /**
     * Exceptions from quit are swallowed, so exit returns quietly if quit fails.
     */
    public final void exit() {
        try {
            System.gc();
            quit();
        } catch (Exception ex) {
        }
    }
}
