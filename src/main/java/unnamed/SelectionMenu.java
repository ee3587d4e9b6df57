/*
 * Draws the line-up as two columns, your team on the left and the CPU's on the right. While a pick
 * is open, a scrolling list of eleven numbered rows sits underneath. Keys move the cursor with
 * wrap-around, and a select key stores the row for the side being picked: the CPU first, then
 * yours. Key 1 hands control back to the owning PlayerSelectCanvas, and the right soft key parks
 * this canvas as the screen to resume. A timer started on show and cancelled on hide repaints once
 * a second, and the colours come from the owner's settings canvas.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import migitalEngine.BaseController;

/**
 * Line-up after team selection: one player is picked for the CPU team, then one for yours.
 * Teams are numbered from 1, like the image files.
 */
public final class SelectionMenu extends Canvas {
	private PlayerSelectCanvas owner;
	/**
	 * When both flags are false the picks are done, and paint shows the reselection hint instead
	 * of the list.
	 */
	public boolean selectingHome = true;
	public boolean selectingAway = false;
	private int homeTeam = 1;
	private int awayTeam = 1;
	/**
	 * -1 means no pick yet and is drawn as "-"; any other value is an index into rows.
	 */
	private int homePick = -1;
	private int awayPick = -1;
	private int cursorIndex = 0;
	private String[] rows;
	private int screenWidth;
	private int screenHeight;
	private Timer timer;

	public SelectionMenu(PlayerSelectCanvas owner) {
		this.setFullScreenMode(true);
		this.owner = owner;
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();
	}

	public final void setTeams(int home, int away) {
		this.homeTeam = home;
		this.awayTeam = away;
	}

	public final void reset() {
		this.homePick = -1;
		this.awayPick = -1;
		this.cursorIndex = 0;
		this.selectingHome = true;
		this.selectingAway = false;
	}

	/**
	 * The code holds no player names, so each side's rows are numbered.
	 */
	public final void buildList() {
		this.rows = new String[11];
		for (int i = 0; i < this.rows.length; i++) {
			this.rows[i] = "Player " + (i + 1);
		}
		// Each rebuild puts the cursor back on the first row, so your side's pick starts at row 0
		// after the CPU pick.
		this.cursorIndex = 0;
	}

	public final void refresh() {
		this.repaint();
	}

	protected final void showNotify() {
		// The null check keeps a second show from starting a second timer; hideNotify nulls it
		// because a cancelled Timer cannot be scheduled again.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new SelectionMenuRefreshTask(this), 1000L, 1000L);
		}
	}

	protected final void hideNotify() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	public final void paint(Graphics g) {
		TeamSelectCanvas colors = this.owner.settings;
		int lineHeight = MainMenuCanvas.plainFont.getHeight() + 2;
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		g.setFont(MainMenuCanvas.boldFont);
		g.setColor(colors.textColor);
		g.drawString("LINE-UP", this.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);

		int top = MainMenuCanvas.boldFont.getHeight() + 2;
		g.setFont(MainMenuCanvas.plainFont);
		this.drawSide(g, 2, top, this.homeTeam, "You", this.homePick);
		this.drawSide(g, this.screenWidth / 2 + 2, top, this.awayTeam, "CPU", this.awayPick);
		// Moves below the team icon and the "You:" or "CPU:" label drawn under it, and the
		// separator line sits two pixels above the new top.
		top += ImageLoader.teamIcons[0].getHeight() + lineHeight + 4;
		g.setColor(colors.accentColor);
		g.drawLine(0, top - 2, this.screenWidth, top - 2);

		if (this.selectingHome || this.selectingAway) {
			// Only the rows that fit above the soft-key labels are drawn, scrolled to the cursor.
			int visibleRows = (this.screenHeight - lineHeight - top) / lineHeight;
			// Keeps the cursor on the last visible row; with 5 visible rows and the cursor on 7,
			// rows 3 to 7 are drawn.
			int first = this.cursorIndex < visibleRows ? 0 : this.cursorIndex - visibleRows + 1;
			for (int i = first; i < this.rows.length && i < first + visibleRows; i++) {
				int y = top + (i - first) * lineHeight;
				if (i == this.cursorIndex) {
					g.setColor(colors.borderColor);
					g.fillRect(5, y, this.screenWidth - 10, lineHeight);
				}
				g.setColor(colors.textColor);
				g.drawString(this.rows[i], 10, y + 1, Graphics.TOP | Graphics.LEFT);
			}
		} else {
			g.setColor(colors.textColor);
			g.drawString("Press 1 for reselection", this.screenWidth / 2, top + lineHeight, Graphics.TOP | Graphics.HCENTER);
		}

		g.setColor(0);
		g.drawString("Ok", 0, this.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Back", this.screenWidth, this.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		AdRenderer.paint(g, this.screenWidth, this.screenHeight);
	}

	/**
	 * Teams count from 1, so team must be at least 1 and within the icon and name arrays; a pick
	 * of 0 or more needs rows built by buildList first.
	 */
	private void drawSide(Graphics g, int x, int y, int team, String label, int pick) {
		g.setColor(this.owner.settings.textColor);
		g.drawImage(ImageLoader.teamIcons[team - 1], x, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(Texts.teamNames[team - 1], x + ImageLoader.teamIcons[team - 1].getWidth() + 3, y, Graphics.TOP | Graphics.LEFT);
		String picked = pick < 0 ? "-" : this.rows[pick];
		g.drawString(label + ": " + picked, x, y + ImageLoader.teamIcons[team - 1].getHeight() + 2, Graphics.TOP | Graphics.LEFT);
	}

	public final void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
		case Canvas.KEY_NUM2:
			// Up from the first row wraps to the last and down from the last wraps to the first,
			// so up from 0 lands on 10.
			this.cursorIndex--;
			if (this.cursorIndex < 0) {
				this.cursorIndex = this.rows.length - 1;
			}
			break;
		case -2:
		case Canvas.KEY_NUM8:
			this.cursorIndex++;
			if (this.cursorIndex > this.rows.length - 1) {
				this.cursorIndex = 0;
			}
			break;
		case -6:
		case -5:
		case Canvas.KEY_NUM5:
			if (this.selectingAway) {
				// After the CPU pick the list turns to your side.
				this.awayPick = this.cursorIndex;
				this.selectingHome = true;
				this.selectingAway = false;
				this.buildList();
			} else if (this.selectingHome) {
				// The second pick ends the selection, leaving both flags false.
				this.homePick = this.cursorIndex;
				this.selectingHome = false;
			}
			break;
		case Canvas.KEY_NUM1:
			this.owner.confirmSelection();
			break;
		case -7:
			// Resume on the main menu brings the line-up back as it was left.
			BaseController.currentScreen = this;
			AppController.display.setCurrent(this.owner.settings.mainMenu);
			break;
		}
		// Each key repaints at once instead of waiting for the timer.
		this.repaint();
	}
}
