/*
 * Loads the menu, game and team images from the JAR into static fields when constructed, and
 * scales the menu bars and team icons to the screen. The constructor reads
 * SplashScreen.screenWidth and screenHeight, so those must be set before it runs. resizeImage does
 * the scaling by nearest neighbour. Results go only to the static fields, which other screens read
 * directly.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    public static Image menuBar1;
    public static Image menuBar;
    public static Image[] teamIcons;
    public static Image[] teamFlags;
    public static Image arrowImage;
    public static Image colorImage;
    public static Image lineImage;
    public static Image soccerLogo;
    public static Image nameImage;
    private int menuBarWidth;
    private int menuBarHeight;

    public ImageLoader() {
        // A failing load or resize ends the whole block: images after it keep their previous
        // value, null on a first run, and the error is only printed.
        try {
            soccerLogo = Image.createImage("/SOCCER.png");
            nameImage = Image.createImage("/name.png");
            menuBar1 = Image.createImage("/menubar1.png");
            menuBar = Image.createImage("/menubar.png");
            arrowImage = Image.createImage("/GameImages/arrow.png");
            lineImage = Image.createImage("/GameImages/line.png");
            colorImage = Image.createImage("/GameImages/color.png");
            // Menu bars are scaled to three quarters of the screen width at their own height, e.g.
            // 240 px wide gives 240 - 60 = 180 px.
            menuBarWidth = SplashScreen.screenWidth - SplashScreen.screenWidth / 4;
            menuBarHeight = menuBar1.getHeight();
            if (menuBar1 != null && menuBar != null) {
                menuBar1 = resizeImage(menuBar1, menuBarWidth, menuBarHeight);
                menuBar = resizeImage(menuBar, menuBarWidth, menuBarHeight);
            }
            // Both arrays have one slot per team name; slot n-1 holds the images of team n.
            teamIcons = new Image[Texts.teamNames.length];
            teamFlags = new Image[Texts.teamNames.length];
            int iconWidth;
            // Icon width is a ninth of narrow screens, e.g. 176 / 9 = 19 px, and an eighth of
            // wider ones, e.g. 240 / 8 = 30 px.
            if (SplashScreen.screenWidth < 230) {
                iconWidth = SplashScreen.screenWidth / 9;
            } else {
                iconWidth = SplashScreen.screenWidth / 8;
            }

            int iconHeight;
            // Icon height splits half the screen into 8 or 10 rows, e.g. 320 / 2 / 8 = 20 px and
            // 220 / 2 / 10 = 11 px.
            if (SplashScreen.screenHeight >= 240) {
                iconHeight = SplashScreen.screenHeight / 2 / 8;
            } else {
                iconHeight = SplashScreen.screenHeight / 2 / 10;
            }

            // Team image files are numbered from 1; flags keep their file size, while icons are
            // scaled to the grid cell.
            for (byte teamNumber = 1; teamNumber <= Texts.teamNames.length; ++teamNumber) {
                teamFlags[teamNumber - 1] = Image.createImage("/teams50x50/" + teamNumber + ".png");
                teamIcons[teamNumber - 1] = Image.createImage("/teams/" + teamNumber + ".png");
                teamIcons[teamNumber - 1] = resizeImage(teamIcons[teamNumber - 1], iconWidth, iconHeight);
            }
        } catch (IOException e) {
            System.out.println("IN Image Loader=" + e);
        } catch (Exception e) {
            System.out.println("IN Image Loader=" + e);
        }

    }

    /**
     * Returns a blank image of the target size for null and the same image when the sizes already
     * match. Otherwise it returns a new ARGB image scaled by nearest neighbour.
     */
    private static Image resizeImage(Image image, int targetWidth, int targetHeight) {
        if (image == null) {
            return Image.createImage(targetWidth, targetHeight);
        } else {
            Image result = image;
            int height = image.getHeight();
            int width = image.getWidth();
            if (height == targetHeight && width == targetWidth) {
                result = image;
            } else {
                int dstHeight = targetHeight;
                int dstWidth = targetWidth;
                int srcWidth = result.getWidth();
                int srcHeight = result.getHeight();
                int[] srcPixels = new int[srcWidth * srcHeight];
                result.getRGB(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
                int[] dstPixels = new int[dstWidth * dstHeight];

                // Nearest-neighbour scaling of the ARGB pixels.
                for (int y = 0; y < dstHeight; ++y) {
                    int dstRow = y * dstWidth;
                    // Integer division picks the source row before it is multiplied by the source
                    // stride, e.g. y=5 with 40 source rows and 20 target rows gives row 10, offset
                    // 10 * srcWidth.
                    int srcRow = y * srcHeight / dstHeight * srcWidth;

                    for (int x = 0; x < dstWidth; ++x) {
                        // The source column is x * srcWidth / dstWidth, e.g. scaling 100 px to 50
                        // px maps x=3 to column 6.
                        dstPixels[dstRow + x] = srcPixels[srcRow + x * srcWidth / dstWidth];
                    }
                }

                // Alpha processing is on, so transparent source pixels stay transparent.
                result = Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
            }

            return result;
        }
    }
}
