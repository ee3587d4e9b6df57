/*
 * Full-screen canvas listing the sound and vibration settings as bars, where the select keys flip
 * the highlighted setting and store it. Labels are rebuilt from SettingsStore after each save, so
 * the screen shows what the store returns. Up/down wrap around, and with ads shown the range grows
 * by one at either end so the selection can land on an ad, whose select calls back into the owner.
 * Key code -7 returns to the owner.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SettingsCanvas extends Canvas {
	private MainMenuCanvas owner;
	private int screenWidth;
	private int screenHeight;
	private int selectedIndex = 0;
	private int rowHeight = 0;
	public static boolean soundOn   = true;
	public static boolean vibrationOn = true;
	private String[] labels;
	private SettingsStore settingsStore;
	public SoundManager soundManager;
		
	private int firstIndex = 0;
	private int lastIndex = 0;
	private int anchor = 0;
	/**
	 * Last label index, kept so the bottom-ad extension stays one past the labels.
	 */
	private int maxIndex = 0;
	
	public SettingsCanvas(MainMenuCanvas owner) {
		this.owner = owner;
		
		// set settings to fullscreen
		setFullScreenMode(true);

		this.screenWidth = getWidth();
		
		this.screenHeight = getHeight();
		// menuBar1 must already be loaded, since its height sets the row spacing.
		this.rowHeight = ImageLoader.menuBar1.getHeight() + 5 ;
		settingsStore = new SettingsStore(this);
		soundManager = new SoundManager(this);
		refreshLabels();
		
		this.anchor = 0;
		this.firstIndex = 0;
		this.lastIndex = SettingsText.onLabels.length - 1;
		this.maxIndex = this.lastIndex;
	}

	/**
	 * Reloads the stored flags, copies them into this class's statics and picks each label from
	 * the on or off table; only the first two entries are filled.
	 */
	private void refreshLabels() {
		settingsStore.loadSettings();
	
		soundOn = SettingsStore.soundOn;
		vibrationOn = SettingsStore.vibrationOn;

		labels = new String[SettingsText.onLabels.length];
		
		if (soundOn) {
			labels[0] = SettingsText.onLabels[0];
		} else {
			labels[0] = SettingsText.offLabels[0];
		}
		
		if (vibrationOn) {
			labels[1] = SettingsText.onLabels[1];
		} else {
			labels[1] = SettingsText.offLabels[1];
		}
	
	}

	public final void paint(Graphics g) {
		g.setFont(MainMenuCanvas.plainFont);

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		g.drawImage(ImageLoader.soccerLogo, 0,0, Graphics.LEFT | Graphics.TOP);

		if(!AdRenderer.topAdShown){
			g.setColor(51,51,70);
			g.fillRect(0,0,screenWidth,MainMenuCanvas.boldFont.getHeight());
			g.setColor(255, 255, 255);
			g.setFont(MainMenuCanvas.boldFont);
			g.drawString("Settings", screenWidth/2, 0, Graphics.HCENTER | Graphics.TOP);
		}

		for (int i = 0; i < SettingsText.onLabels.length; i++) {
			if (i == this.selectedIndex) {
				// Rows start one row below the upper third; for example, a 320-pixel screen with
				// 30-pixel rows puts row 0 at 106 + 30 = 136, with its text 4 pixels lower.
				g.drawImage(ImageLoader.menuBar1, screenWidth/2, screenHeight/3 + this.rowHeight * (i+1), Graphics.HCENTER | Graphics.TOP);				
				
				g.setColor(0, 0, 255);
				g.setFont(MainMenuCanvas.boldFont);
				g.drawString(labels[i], screenWidth/2, screenHeight/3 + this.rowHeight * (i+1)+4, Graphics.HCENTER | Graphics.TOP);
			} else {
				g.drawImage(ImageLoader.menuBar, screenWidth/2, screenHeight/3 +  this.rowHeight * (i+1), Graphics.HCENTER | Graphics.TOP);				
				
				g.setColor(0);
				g.setFont(MainMenuCanvas.plainFont);
				g.drawString(labels[i], screenWidth/2, screenHeight/3 + this.rowHeight * (i+1)+4, Graphics.HCENTER | Graphics.TOP);
			}
		}
		

		g.setColor(51,51,70);
		g.fillRect(0,this.screenHeight-MainMenuCanvas.boldFont.getHeight(),this.screenWidth,MainMenuCanvas.boldFont.getHeight());
		g.setColor(255, 255, 255);
		g.setFont(MainMenuCanvas.plainFont);
		g.drawString("Select", 0, this.screenHeight , Graphics.BOTTOM | Graphics.LEFT );
		g.drawString("Back", this.screenWidth, this.screenHeight , Graphics.BOTTOM | Graphics.RIGHT );
		// The ad is placed one and a half plain-font heights above the bottom edge, clear of the
		// footer labels.
		AdRenderer.paint(g,this.screenWidth,this.screenHeight-(MainMenuCanvas.plainFont.getHeight()+ MainMenuCanvas.plainFont.getHeight()/2));
	}

	public final void keyPressed(int keyCode) {
		// with an ad shown, the selection can move one step past each end onto the ad
		if(AdRenderer.topAdShown){
			firstIndex = -1; 
		}
		if(AdRenderer.bottomAdShown){
			this.lastIndex = this.maxIndex + 1 ;
		}
		
		switch (keyCode) {
		case -2:
		case Canvas.KEY_NUM8:	
			selectedIndex++;
			if(selectedIndex > lastIndex){
				selectedIndex = firstIndex;
				if (selectedIndex == firstIndex){
					AdRenderer.topHighlight = true;
					AdRenderer.bottomHighlight = false;
				}
			}
			
			break;
		case -6:
		case -5:
		case Canvas.KEY_NUM5:
			// Index -1 is reachable only while the top ad extends the range.
			if(selectedIndex == -1 ){
				owner.sendFirstData();
			} else if (selectedIndex == 0) {
				// Both flags are saved together, then refreshLabels reads them back so the label
				// text matches the store.
				if (soundOn) {
					soundOn = false;
				} else if (!soundOn) {
					soundOn = true;
				} 
				settingsStore.saveSettings(soundOn, vibrationOn);
				refreshLabels();
			} else if (selectedIndex == 1) {
				if (vibrationOn) {
					vibrationOn = false;
				} else if (!vibrationOn) {
					vibrationOn = true;
				}
				settingsStore.saveSettings(soundOn, vibrationOn);
				refreshLabels();
			}else if(selectedIndex ==2){
				owner.sendSecondData();
			}
	
			break;
		case -7:
		
			// Leaving resets the selection to the first setting and clears both ad highlights
			// before the owner is shown.
			selectedIndex = 0;
			AdRenderer.topHighlight = false;
			AdRenderer.bottomHighlight = false;

			AppController.display.setCurrent(owner);
			break;
	
		case -1:
		case Canvas.KEY_NUM2:		
			selectedIndex--;
			if(selectedIndex < firstIndex){
				if (selectedIndex == lastIndex){
					AdRenderer.bottomHighlight = true;
					AdRenderer.topHighlight = false;
				}
				selectedIndex = lastIndex;
			}
			break;

	
		}
		
		// The highlights follow whether the selection sits on either bound and are recomputed
		// after every key.
		if(selectedIndex == firstIndex){
			AdRenderer.topHighlight = true;
		}
		else{
			AdRenderer.topHighlight = false;
		}
		if(selectedIndex == lastIndex ){
			AdRenderer.bottomHighlight = true;
		}
		else{
			AdRenderer.bottomHighlight = false;
		}


		repaint();
	}

}
