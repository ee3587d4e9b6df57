/*
 * Full-screen splash shown at start. It stores the screen size in static fields, has ImageLoader
 * load the shared images, then steps through a logo and a title screen before it hands the display
 * to the main menu. The stage is chosen by a count of paint calls, driven by a repeating timer.
 * The switch to the menu waits until mainMenu has been assigned from outside.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas {
    public AppController controller;
    public MainMenuCanvas mainMenu;
    private Image logoImage;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private Timer timer;
    private int frameCount = 0;

    public SplashScreen(AppController controller) {
        this.controller = controller;
        this.setFullScreenMode(true);
        // Set before ImageLoader runs, because it sizes images from these fields.
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        new ImageLoader();

        try {
            this.logoImage = Image.createImage("/logo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.startTimer();
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // Paints 0 to 3 show the logo, 4 to 7 the game logo and name, and 8 onward switch to the
        // menu; frameCount counts paints, not timer ticks.
        if (this.frameCount >= 0 && this.frameCount < 4) {
            graphics.drawImage(this.logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (this.frameCount >= 4 && this.frameCount < 8) {
            graphics.drawImage(ImageLoader.soccerLogo, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(ImageLoader.nameImage, screenWidth / 2, screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
        } else if (this.frameCount >= 8) {
            System.out.println("Main  Menuuuuuuuuu=======" + this.mainMenu);
            // Until mainMenu is assigned, later paints stay black and the count keeps rising.
            if (this.mainMenu != null) {
                this.stopTimer();
                // The splash timer stops and the menu's own repaint timer starts before the menu
                // is shown.
                this.mainMenu.startRepaintTimer();
                AppController.display.setCurrent(this.mainMenu);
            }
        }

        ++this.frameCount;
    }

    public final void keyPressed(int keyCode) {
    }

    private void startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            // First tick after 100 ms, then one every second.
            this.timer.schedule(new RefreshTask(this), 100L, 1000L);
        }

    }

    public final void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    public final void requestRepaint() {
        this.repaint();
    }
}
