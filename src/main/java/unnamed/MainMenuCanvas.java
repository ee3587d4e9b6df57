/*
 * Full-screen main menu that draws a ScrollList and the ads, turns Select-type keys into menu
 * actions and hands off to team selection, settings, help, the engine or exit. The constructor
 * creates the shared small fonts before it builds the sub-screens, because TeamSelectCanvas reads
 * them while it is being built. Ad slots are reached as menu indices -1 and 6. Choosing one opens
 * the ad link, and unless its id is "0" it first reports the click by a background request.
 * fetchUrl is a standalone blocking HTTP request that returns the body or "Error".
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import migitalEngine.EngineMidlet;

public final class MainMenuCanvas extends Canvas {
    private ScrollList menu;
    public SplashScreen splash;
    private TeamSelectCanvas teamSelect;
    public SettingsCanvas settingsScreen;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Static, so other canvases draw with the same fonts; they are null until this constructor
     * runs.
     */
    public static Font plainFont;
    public static Font boldFont;
    private HelpCanvas instructionsScreen;
    private Timer timer;
    /**
     * Package-private; postInBackground returns whatever it holds at the moment of the call.
     */
    String data = "";

    public MainMenuCanvas(SplashScreen splash) {
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.splash = splash;
        this.menu = new ScrollList();
        // AdRenderer and AppState are constructed only for their effect; the instances are not
        // kept.
        new AdRenderer();
        new AppState(AppController.midlet, "YOUR_APP_ID", "YOUR_APP_CODE");
        this.teamSelect = new TeamSelectCanvas(this);
        this.settingsScreen = new SettingsCanvas(this);
        this.instructionsScreen = new HelpCanvas(this);
        // Menu positions become the action codes of handleMenuAction, so the order of
        // Texts.menuItems has to match that table.
        this.menu.init("Soccer Free Kick 2010", Texts.menuItems, null, this.screenWidth, this.screenHeight, "Select", "Exit");
    }

    public final void paint(Graphics graphics) {
        graphics.setFont(plainFont);
        // Clears to white first, then draws the menu and then the ads, so the ads end up on top.
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.menu.draw(graphics);
        AdRenderer.paint(graphics, this.screenWidth, this.screenHeight);
    }

    public final void sendFirstData() {
        String url = "http://ads.example/MAPS/SetAppData.aspx?Id=" + AdStatusParser.topAdLink;
        // With id "0" the report request is skipped and only the link opens; any other id is sent
        // first.
        if (AdStatusParser.topAdLink.equals("0")) {
            this.splash.controller.openUrl(AppState.topAdLink);
        } else {
            this.postInBackground(url);
            this.splash.controller.openUrl(AppState.topAdLink);
        }

    }

    public final void sendSecondData() {
        String url = "http://ads.example/MAPS/SetAppData.aspx?Id=" + AdStatusParser.bottomAdLink;
        if (AdStatusParser.bottomAdLink.equals("0")) {
            this.splash.controller.openUrl(AppState.bottomAdLink);
        } else {
            this.postInBackground(url);
            this.splash.controller.openUrl(AppState.bottomAdLink);
        }

    }

    private String postInBackground(String url) {
        // Runs the request on its own thread and returns data straight away, without waiting for
        // that thread.
        try {
            (new Thread(new ResourceLoader(this, url))).start();
        } catch (Exception e) {
            System.out.println("Tinvokeapp: Exception Found = " + e);
        }

        return this.data;
    }

    /**
     * Returns the response body with each byte turned into one char, with no charset decoding. It
     * returns "Error" for a non-200 status or for any exception.
     */
    public static String fetchUrl(String url) {
        String result = "Error";
        HttpConnection connection = null;
        InputStream stream = null;

        try {
            StringBuffer buffer = new StringBuffer();
            connection = (HttpConnection) Connector.open(url);

            try {
                // A status read that throws also counts as a failure.
                if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                    return result;
                }
            } catch (IOException e) {
                return result;
            }

            stream = connection.openInputStream();
            long length = connection.getLength();
            // With a known length, exactly that many reads are made; a read past an early end of
            // stream returns -1 and adds nothing, so a short body comes back as read.
            if (length != -1L) {
                for (int i = 0; i < length; ++i) {
                    int read;
                    if ((read = stream.read()) != -1) {
                        buffer.append((char) read);
                    }
                }
            } else {
                // Unknown length (-1): reads until the end of the stream.
                int read;
                while ((read = stream.read()) != -1) {
                    buffer.append((char) read);
                }
            }

            result = buffer.toString();
        } catch (ConnectionNotFoundException e) {
            result = "Error";
        } catch (SecurityException e) {
            result = "Error";
        } catch (IOException e) {
            result = "Error";
        } catch (Exception e) {
            result = "Error";
        } finally {
            // The stream and the connection are closed on every way out, the early returns too.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }

        return result;
    }

    /**
     * Action codes: -1 top ad, 0 team selection, 1 settings, 2 switchScreen, 3 help, 4 engine, 5
     * exit, 6 bottom ad.
     */
    private void handleMenuAction(int action) {
        if (action == -1) {
            this.sendFirstData();
        } else {
            if (action == 0) {
                // Game sounds are stopped, and the team screen starts from its first team with
                // nothing chosen.
                SoundManager.stopSound(SoundManager.crowdSound);
                SoundManager.stopSound(SoundManager.goalSound);
                SoundManager.stopSound(SoundManager.championsSound);
                this.teamSelect.resetSelection();
                AppController.display.setCurrent(this.teamSelect);
            } else if (action == 1) {
                AppController.display.setCurrent(this.settingsScreen);
            } else if (action == 2) {
                this.splash.controller.switchScreen();
            } else if (action == 3) {
                // The help scroll position is reset, so the text opens at its start.
                HelpText.scrollX = 0;
                HelpText.scrollY = 0;
                this.instructionsScreen.setHelpText("Goal Kick:  >      >     Choose Power with 5 or Center D-PAD. >      >     For Acurate Power, set the Power meter when it is on Yellow Region >      >     Press 5 or Center D-PAD when, direction guage moves Horizontally at the Goal Post >      >     To Stop the Goal: >      >     Press 4 or 6 to Dive in LEFT side or RIGHT Side");
                AppController.display.setCurrent(this.instructionsScreen);
            } else if (action == 4) {
                EngineMidlet.launchFromCanvas(this);
            } else if (action == 5) {
                // The splash timer is cancelled before the controller exits.
                this.splash.stopTimer();
                this.splash.controller.exit();
            } else if (action == 6) {
                this.sendSecondData();
            }
        }
    }

    public final void keyPressed(int keyCode) {
        // The menu sees every key first, so selectedIndex already reflects this press when a
        // Select key acts on it.
        this.menu.handleKey(keyCode);
        switch (keyCode) {
            case -7:
                // The right soft key exits only while no bottom ad is shown.
                if (!AdRenderer.bottomAdShown) {
                    this.handleMenuAction(5);
                }
                break;
            case -6:
            case -5:
            case Canvas.KEY_NUM5:
                this.handleMenuAction(this.menu.selectedIndex);
                break;
            default:
                break;
        }

        this.repaint();
    }

    public final void startRepaintTimer() {
        // Only one timer is ever created, and later calls do nothing. It first fires after 100 ms
        // and then every 4 s.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new RepaintTask(this), 100L, 4000L);
        }

    }
}
