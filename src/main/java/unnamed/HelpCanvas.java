/*
 * Full-screen help page: setHelpText wraps a string into a HelpText, which paint draws with a Back
 * label and the advert bands on top. setHelpText must be called before the first paint. Keys
 * scroll the text, return to the owner, or move and activate the advert highlight shared through
 * AdRenderer.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HelpCanvas extends Canvas {

	private int canvasWidth = 0;
	private int canvasHeight = 0;

	private MainMenuCanvas owner;
	private HelpText helpText;

	public HelpCanvas(MainMenuCanvas owner) {
		this.owner = owner;
		setFullScreenMode(true);

		canvasWidth = this.getWidth();
		canvasHeight = this.getHeight();
	}

	public final void setHelpText(String s) {

		// Strings of zero or one character are replaced by a fixed not-found message.
		if (s.length() > 1) {
			helpText = new HelpText(s, this.getWidth(), this.getHeight());
		} else {
			helpText = new HelpText("No Help file found", this.getWidth(),
					this.getHeight());

		}

	}

	public final void paint(Graphics g) {
		g.setFont(MainMenuCanvas.plainFont);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

		g.setColor(0);
		helpText.paint(g);

		g.setColor(0);
		g.setFont(MainMenuCanvas.boldFont);
		g.drawString("Back", this.getWidth(), this.getHeight(),
				Graphics.BOTTOM | Graphics.RIGHT);

		g.setFont(MainMenuCanvas.plainFont);
		System.out.println("in hep paint=");
		g.setClip(0, 0, canvasWidth, canvasHeight);
		AdRenderer.paint(g, canvasWidth, canvasHeight);
	}

	public final void keyPressed(int c) {

		// any key other than select clears the ad highlight
		if (c != Canvas.KEY_NUM5 && c != -5) {
			AdRenderer.bottomHighlight = false;
			AdRenderer.topHighlight = false;
		}

		helpText.handleKey(c);
		if (c == -7) {
			AppController.display.setCurrent(owner);
		}

		// Code -1 highlights the top advert and code -2 the bottom one, each only while that
		// advert is drawn.
		if (c == -1 && AdRenderer.topAdShown == true) {

			AdRenderer.topHighlight = true;
			AdRenderer.bottomHighlight = false;
		}
		if (c == -2 && AdRenderer.bottomAdShown == true) {

			AdRenderer.bottomHighlight = true;
			AdRenderer.topHighlight = false;
		}

		if (c == -5 || c == Canvas.KEY_NUM5) {
			// The bottom highlight is checked first. Setting one highlight clears the other, so at
			// most one send runs.
			if (AdRenderer.bottomHighlight || AdRenderer.topHighlight) {
				if (AdRenderer.bottomHighlight) {
					owner.sendSecondData();
				} else {
					if (AdRenderer.topHighlight) {
						owner.sendFirstData();
					}
				}
			}
		}
		this.repaint();
	}
}
