package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Help text broken at each '>' and wrapped to the width, scrolled one line per up or down key.
 */
public final class HelpText {
	public static int scrollX = 0;
	public static int scrollY = 0;
	private Vector lines = new Vector();
	private int width;
	private int height;
	private int lineHeight;

	public HelpText(String text, int width, int height) {
		this.width = width;
		this.height = height;
		Font font = MainMenuCanvas.plainFont;
		this.lineHeight = font.getHeight();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('>', start);
			if (end < 0) {
				end = text.length();
			}
			wrap(text.substring(start, end).trim(), font);
			start = end + 1;
		}
	}

	/**
	 * Breaks at the last space that fits, or inside a word that alone is wider than the screen.
	 */
	private void wrap(String piece, Font font) {
		int maxWidth = this.width - 4;
		while (font.stringWidth(piece) > maxWidth) {
			int end = piece.length();
			while (end > 1 && font.stringWidth(piece.substring(0, end)) > maxWidth) {
				end--;
			}
			int space = piece.lastIndexOf(' ', end);
			if (space > 0) {
				end = space;
			}
			lines.addElement(piece.substring(0, end));
			piece = piece.substring(end).trim();
		}
		lines.addElement(piece);
	}

	public final void paint(Graphics g) {
		// The clip keeps the text clear of the "Back" label at the bottom.
		g.setClip(0, 0, this.width, this.height - MainMenuCanvas.boldFont.getHeight());
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), 2 - scrollX, this.lineHeight * i - scrollY, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(0, 0, this.width, this.height);
	}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -1:
		case Canvas.KEY_NUM2:
			if (scrollY > 0) {
				scrollY -= this.lineHeight;
			}
			break;
		case -2:
		case Canvas.KEY_NUM8:
			if (scrollY < this.lineHeight * (lines.size() - 1)) {
				scrollY += this.lineHeight;
			}
			break;
		}
	}
}
