/*
 * Two-step team picker. The cursor first chooses the player's team and Select confirms it; the
 * cursor then chooses the CPU team, and a second Select starts the match set-up in
 * PlayerSelectCanvas. keyPressed moves cursorIndex over a six-column icon grid and switches the
 * homeSelected, matchStarted and sameSelectionWarning flags. paint draws both slots, the grid and
 * any popup from that state, and also copies the cursor into the slot being chosen. MainMenuCanvas
 * calls resetSelection before each showing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TeamSelectCanvas extends Canvas {
    public MainMenuCanvas mainMenu;
    private PlayerSelectCanvas matchLauncher;
    /**
     * Colours are packed RGB ints, in the form Graphics.setColor(int) takes.
     */
    public int borderColor = 3394662;
    public int accentColor = 26265;
    public int textColor = 10027161;
    private int highlightColor = 3342591;
    private int popupColor = 13369395;
    /**
     * Static names of the chosen teams; they are set when the match starts and cleared to empty by
     * resetSelection.
     */
    public static String homeTeamName;
    public static String awayTeamName;
    /**
     * homeSelected means the player's team is confirmed; matchStarted means both teams have been
     * handed on; sameSelectionWarning keeps the popup up and blocks cursor moves.
     */
    private boolean homeSelected = false;
    private boolean matchStarted = false;
    private boolean sameSelectionWarning = false;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int cursorIndex = 0;
    /**
     * headerHeight is one bold line plus 5 px; boxHeight, a third of the screen, is the height of
     * the two-slot box.
     */
    private int headerHeight;
    private int boxHeight;
    public int homeTeamIndex = 0;
    public int awayTeamIndex = 0;
    ListMenu homeTeam;
    ListMenu awayTeam;

    public TeamSelectCanvas(MainMenuCanvas mainMenu) {
        this.setFullScreenMode(true);
        this.mainMenu = mainMenu;
        this.matchLauncher = new PlayerSelectCanvas(this);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // Reads the bold font that MainMenuCanvas sets up before it builds this screen.
        this.headerHeight = MainMenuCanvas.boldFont.getHeight() + 5;
        this.boxHeight = this.screenHeight / 3;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        graphics.setFont(MainMenuCanvas.boldFont);
        graphics.setColor(this.textColor);
        graphics.drawString("TEAM SELECTION", this.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(this.borderColor);
        graphics.drawRoundRect(5, this.headerHeight, this.screenWidth - 10, this.boxHeight, 10, 10);
        graphics.setColor(this.textColor);
        graphics.setFont(MainMenuCanvas.boldFont);
        // Each label sits under its flag: the header, a 10 px gap, one bold line, then the flag
        // height.
        graphics.drawString("You", 10, this.headerHeight + 10 + MainMenuCanvas.boldFont.getHeight() + ImageLoader.teamFlags[this.homeTeamIndex].getHeight(), Graphics.TOP | Graphics.LEFT);
        graphics.drawString("CPU", this.screenWidth / 2 + this.screenWidth / 9, this.headerHeight + 10 + MainMenuCanvas.boldFont.getHeight() + ImageLoader.teamFlags[this.awayTeamIndex].getHeight(), Graphics.TOP | Graphics.LEFT);
        // paint writes the indices: the home slot follows the cursor until it is confirmed, then
        // the away slot does. Select writes the slot it confirms too, so a quick pick keeps it.
        if (!this.homeSelected) {
            this.homeTeamIndex = this.cursorIndex;
        }

        graphics.drawString(Texts.teamNames[this.homeTeamIndex], 8, this.headerHeight + 4, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(ImageLoader.teamFlags[this.homeTeamIndex], 10, this.headerHeight + 10 + MainMenuCanvas.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
        graphics.setColor(this.accentColor);
        graphics.drawLine(this.screenWidth / 2, this.headerHeight, this.screenWidth / 2, this.boxHeight + this.headerHeight);
        graphics.setColor(this.textColor);
        graphics.setFont(MainMenuCanvas.boldFont);
        if (!this.homeSelected) {
            // The away slot shows ????? until the player's team is confirmed.
            graphics.drawString("?????", this.screenWidth / 2 + this.screenWidth / 7, this.headerHeight + 4, Graphics.TOP | Graphics.LEFT);
        } else if (this.homeSelected) {
            this.awayTeamIndex = this.cursorIndex;
            graphics.drawString(Texts.teamNames[this.awayTeamIndex], this.screenWidth / 2 + this.screenWidth / 9, this.headerHeight + 4, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(ImageLoader.teamFlags[this.awayTeamIndex], this.screenWidth / 2 + this.screenWidth / 9, this.headerHeight + 10 + MainMenuCanvas.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        // A 30 px wide ellipse centred on the middle line sits behind the VS label.
        this.drawCircleShape(graphics, this.screenWidth / 2 - 15, this.headerHeight + 5, 30, this.accentColor);
        graphics.setColor(this.textColor);
        graphics.setFont(MainMenuCanvas.boldFont);
        graphics.drawString("VS", this.screenWidth / 2, this.headerHeight + 6, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(this.borderColor);
        // A name bar two plain lines high shows the team under the cursor.
        graphics.drawRoundRect(5, this.headerHeight + this.boxHeight + 10, this.screenWidth - 10, MainMenuCanvas.plainFont.getHeight() * 2, 10, 10);
        graphics.setColor(this.textColor);
        graphics.setFont(MainMenuCanvas.plainFont);
        graphics.drawString(Texts.teamNames[this.cursorIndex], this.screenWidth / 2, this.headerHeight + this.boxHeight + 10 + MainMenuCanvas.plainFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        // The grid box starts just below half the screen; its height is what is left after the
        // header, half the screen and one bold line.
        int gridTop = this.screenHeight / 2 + this.headerHeight + 5;
        int gridHeight = this.screenHeight - (this.headerHeight + 10 + (this.screenHeight / 2 + MainMenuCanvas.boldFont.getHeight()));
        // The cell pitch adds a small gap to the icon size, e.g. 240 px wide with 30 px icons
        // gives 30 + 240 / 30 = 38 px, so column 5 sits at x = 10 + 190 = 200.
        int rowHeight = this.screenHeight / 44 + ImageLoader.teamIcons[0].getHeight();
        int cellWidth = this.screenWidth / 30 + ImageLoader.teamIcons[0].getWidth();
        graphics.setColor(this.borderColor);
        graphics.drawRoundRect(5, gridTop, this.screenWidth - 10, gridHeight, 10, 10);
        int row = 0;
        int column = 0;

        // Team icons are laid out six per row.
        for (int index = 0; index < Texts.teamNames.length; ++index) {
            // A new row starts at every multiple of six, e.g. index 13 falls in row 2, column 1.
            if (index != 0 && index % 6 == 0) {
                ++row;
                column = 0;
            }

            // Rows start one icon height below the top of the box.
            graphics.drawImage(ImageLoader.teamIcons[index], 10 + column * cellWidth, gridTop + ImageLoader.teamIcons[0].getHeight() + row * rowHeight, Graphics.TOP | Graphics.LEFT);
            if (index == this.cursorIndex) {
                graphics.setColor(this.highlightColor);
                // The highlight frame lies 2 px outside the icon on each side.
                graphics.drawRect(10 + column * cellWidth - 2, gridTop + ImageLoader.teamIcons[0].getHeight() + row * rowHeight - 2, ImageLoader.teamIcons[index].getWidth() + 4, ImageLoader.teamIcons[index].getHeight() + 4);
            }

            ++column;
        }

        graphics.setColor(0);
        graphics.setFont(MainMenuCanvas.plainFont);
        graphics.drawString("Ok", 0, this.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawString("Back", this.screenWidth, this.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        if (this.sameSelectionWarning) {
            String message = "Same Selection";
            graphics.setFont(MainMenuCanvas.plainFont);
            graphics.setColor(this.popupColor);
            graphics.fillRoundRect(this.screenWidth / 3, this.screenHeight / 3, MainMenuCanvas.plainFont.stringWidth(message) + 10, MainMenuCanvas.plainFont.getHeight() + 10, 10, 10);
            graphics.setColor(0);
            graphics.drawString(message, this.screenWidth / 3 + 4, this.screenHeight / 3 + 4, Graphics.TOP | Graphics.LEFT);
        }

        // The reselection hint shows only after the player's team is confirmed and while no
        // warning is up.
        if (this.homeSelected && !this.sameSelectionWarning) {
            graphics.setFont(MainMenuCanvas.plainFont);
            graphics.setColor(this.textColor);
            graphics.drawString("Press 1 for reselection", this.screenWidth / 2, this.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }

        // Ads are drawn last, so they overlay the picker.
        AdRenderer.paint(graphics, this.screenWidth, this.screenHeight);
    }

    private void drawCircleShape(Graphics graphics, int x, int y, int width, int color) {
        graphics.setColor(color);
        // A 360-degree sweep draws a full ellipse, 20 px high, whatever the start angle.
        graphics.fillArc(x, y, width, 20, 20, 360);
    }

    /**
     * Returns to the first step with the cursor on team 0 and both names empty.
     */
    public final void resetSelection() {
        this.sameSelectionWarning = false;
        this.matchStarted = false;
        this.homeSelected = false;
        this.cursorIndex = 0;
        this.awayTeamIndex = 0;
        this.homeTeamIndex = 0;
        awayTeamName = "";
        homeTeamName = "";
    }

    public final void keyPressed(int keyCode) {
        // Every key other than -5 and 5 clears both ad highlights first, so -6 always acts on the
        // grid and never on an ad.
        if (keyCode != -5 && keyCode != Canvas.KEY_NUM5) {
            AdRenderer.bottomHighlight = false;
            AdRenderer.topHighlight = false;
        }

        switch (keyCode) {
            // Back resets the picker and returns to the menu, then falls through into the default
            // break.
            case -7:
                this.resetSelection();
                AppController.display.setCurrent(this.mainMenu);
            default:
                break;
            case -6:
            case -5:
            case Canvas.KEY_NUM5:
                // While an ad is highlighted, Select reports that ad's click instead of choosing a
                // team.
                if (AdRenderer.bottomHighlight || AdRenderer.topHighlight) {
                    if (AdRenderer.bottomHighlight) {
                        this.mainMenu.sendSecondData();
                    } else if (AdRenderer.topHighlight) {
                        this.mainMenu.sendFirstData();
                    }

                    break;
                }

                // Select on the warning closes it and goes back to choosing the CPU team, keeping
                // the player's team.
                if (this.sameSelectionWarning) {
                    this.sameSelectionWarning = false;
                    this.matchStarted = false;
                    this.homeSelected = true;
                    break;
                }

                // The first Select fixes the player's team and moves the cursor back to 0 for the
                // CPU pick.
                if (!this.homeSelected) {
                    this.homeTeamIndex = this.cursorIndex;
                    this.cursorIndex = 0;
                    this.homeSelected = true;
                    break;
                }

                // On the second Select, different teams start the match and the same team raises
                // the warning instead.
                if (!this.matchStarted) {
                    this.awayTeamIndex = this.cursorIndex;
                    if (this.homeTeamIndex != this.awayTeamIndex) {
                        homeTeamName = Texts.teamNames[this.homeTeamIndex];
                        awayTeamName = Texts.teamNames[this.awayTeamIndex];
                        this.matchStarted = true;
                        // The PlayerSelectCanvas flags are cleared before confirmSelection runs.
                        this.matchLauncher.reselecting = false;
                        this.matchLauncher.confirmed = false;
                        this.homeTeam = new ListMenu(new String[] {homeTeamName});
                        this.awayTeam = new ListMenu(new String[] {awayTeamName});
                        // Teams are passed as 1-based numbers, index + 1.
                        this.matchLauncher.playerMenu.setTeams(this.homeTeamIndex + 1, this.awayTeamIndex + 1);
                        this.matchLauncher.confirmSelection();
                        break;
                    }

                    this.sameSelectionWarning = true;
                    this.matchStarted = false;
                }
                break;
            case -4:
            case Canvas.KEY_NUM6:
                // Cursor moves are ignored while the warning is up. Right and 6 step one team on
                // and wrap from the last team to 0.
                if (!this.sameSelectionWarning) {
                    ++this.cursorIndex;
                    if (this.cursorIndex > Texts.teamNames.length - 1) {
                        this.cursorIndex = 0;
                    }
                }
                break;
            case -3:
            case Canvas.KEY_NUM4:
                // Left and 4 step one team back and wrap from 0 to the last team.
                if (!this.sameSelectionWarning) {
                    --this.cursorIndex;
                    if (this.cursorIndex < 0) {
                        this.cursorIndex = Texts.teamNames.length - 1;
                    }
                }
                break;
            case -2:
            case Canvas.KEY_NUM8:
                if (!this.sameSelectionWarning) {
                    // Down and 8 move one row. Past the end, the cursor stays and the bottom ad
                    // lights when topAdShown is set; otherwise it wraps by the team count, e.g.
                    // with 16 teams 13 + 6 = 19 becomes 3.
                    this.cursorIndex += 6;
                    if (this.cursorIndex > Texts.teamNames.length - 1) {
                        if (AdRenderer.topAdShown) {
                            AdRenderer.bottomHighlight = true;
                            this.cursorIndex -= 6;
                        } else {
                            this.cursorIndex -= Texts.teamNames.length;
                        }
                    }
                }
                break;
            case -1:
            case Canvas.KEY_NUM2:
                if (!this.sameSelectionWarning) {
                    // Up and 2 move one row back. Below 0, the cursor stays and the top ad lights
                    // when topAdShown is set; otherwise it wraps, e.g. with 16 teams 2 - 6 = -4
                    // becomes 12.
                    this.cursorIndex -= 6;
                    if (this.cursorIndex < 0) {
                        if (AdRenderer.topAdShown) {
                            AdRenderer.topHighlight = true;
                            this.cursorIndex += 6;
                        } else {
                            this.cursorIndex = Texts.teamNames.length + this.cursorIndex;
                        }
                    }
                }
                break;
            case Canvas.KEY_NUM1:
                // Key 1 goes back to the player's team pick with the cursor on the team chosen
                // before; the CPU slot then has to be chosen again.
                if (!this.sameSelectionWarning) {
                    this.sameSelectionWarning = false;
                    this.matchStarted = false;
                    this.homeSelected = false;
                    this.cursorIndex = this.homeTeamIndex;
                }
        }

        this.repaint();
    }
}
