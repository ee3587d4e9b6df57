/*
 * Draws a vertical list of strings and tracks a wrapping selection driven by up/down key codes,
 * with the selected entry's text sliding left a step on each paint. handleKey moves selectedIndex
 * and resets textScrollX, paint reads both to render, and scrollText advances the slide, so the
 * slide restarts whenever the selection changes.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ListMenu {
	public int selectedIndex = 0;
	private int cursorX = 0;
	private int cursorY = 0;
	private int scrollOffset = 0;
	private int scrollSteps = 0;
	private Font font;
	private int highlightColor = 0x33CC66;
	private int textColor = 0x990099;
	private int textScrollX = 0;
	private String[] items;


	public ListMenu(String[] items) {
		this.items = items;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public final void paint(Graphics g) {
		g.setFont(this.font);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, 1, 0);
		g.setClip(0, 0, 1, 0);

		for(int i = 0; i < this.items.length; ++i) {
			if(i == this.selectedIndex) {
				g.setColor(this.highlightColor);
				g.drawRoundRect(0, this.scrollOffset, 0, 0, 3, 3);
				g.setColor(this.textColor);
				String text = scrollText(this.items[i]);
				g.drawString(text, this.textScrollX, this.scrollOffset, Graphics.TOP | Graphics.LEFT);
			} else {
				g.setColor(0);
				g.drawString(this.items[i], 0, this.scrollOffset, Graphics.TOP | Graphics.LEFT);
			}
		}

	}

	/**
	 * Moves the slide 10 pixels left per call and wraps once the whole string has left; with a
	 * 50-pixel string x goes 1, -9, -19, -29, -39, -49, which is at most 1 - 50, so it resets to
	 * 1.
	 */
	private String scrollText(String text) {
		synchronized (this) {
			int width = font.stringWidth(text);
			if(width >= 0) {
				this.textScrollX -= 10;
			}

			// restart the scroll once the text has moved fully out to the left
			if(this.textScrollX <= 1 - width) {
				this.textScrollX = 1;
			}
		}

		return text;
	}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -2: // down key
		case Canvas.KEY_NUM8:
			this.textScrollX = 1;
			this.selectedIndex++;
			// Past the last item the selection wraps to 0 and the scroll state goes back to the
			// top.
			if(this.selectedIndex > this.items.length - 1) {
				this.selectedIndex = 0;
				this.scrollOffset = 0;
				this.scrollSteps = 0;
			} else if(this.selectedIndex > this.scrollSteps) {
				++this.scrollSteps;
			}
			break; 
		case -1: // up key
		case Canvas.KEY_NUM2:
			this.textScrollX = 1;
			--this.selectedIndex;
			// Before the first item it wraps to the last; with an empty list the index stays -1
			// and the scroll fields are left alone.
			if(this.selectedIndex < 0) {
				this.selectedIndex = this.items.length - 1;
				if(this.selectedIndex >= 0) {
					this.scrollOffset = 0;
					this.scrollSteps = this.items.length - 1;
				}
			} else if(this.selectedIndex < this.scrollSteps && this.scrollOffset < 0) {
				--this.scrollSteps;
			}
		} 
	}
}
