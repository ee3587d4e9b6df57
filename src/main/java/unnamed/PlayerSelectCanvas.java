/*
 * Two-stage player selection screen drawn over the teams chosen in TeamSelectCanvas. While
 * reselecting is false, keys go to the home team. The first confirm key switches keys to the away
 * team, and a second one sets confirmed and opens the away selection menu. Key 1 returns to the
 * home stage, and code -7 resets the selection and goes back to the team screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class PlayerSelectCanvas extends Canvas {

	public TeamSelectCanvas settings;
	private int canvasWidth = 0;
	private int canvasHeight = 0;
	private int rowTop=0;
	public boolean reselecting=false;
	public boolean confirmed=false;
	public SelectionMenu playerMenu ;
	public PlayerSelectCanvas(TeamSelectCanvas parent) {

		setFullScreenMode(true);
		settings = parent;
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		playerMenu = new SelectionMenu(this);
		// Top of the framed area: one bold line for the title plus a 5-pixel gap.
		rowTop = MainMenuCanvas.boldFont.getHeight()+5;
		
	}

	public final void paint(Graphics g) {

		
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, canvasWidth, canvasHeight);

		g.setFont(MainMenuCanvas.boldFont);
		
		g.setColor(settings.textColor);
		
		g.drawString("PLAYER SELECTION", canvasWidth/2, 0,
				Graphics.TOP | Graphics.HCENTER);
		
		g.setColor(settings.borderColor);
		// Example: a bold height of 16 gives rowTop 21, so on a 320-high screen the frame runs
		// from y 21 to 294, where the centre divider also ends.
		g.drawRoundRect(5,rowTop,canvasWidth-10,canvasHeight-(rowTop+rowTop+5),10,10);
		
		g.setColor(settings.accentColor);
		g.drawLine(canvasWidth / 2, rowTop,canvasWidth / 2,canvasHeight-(rowTop+5));
		
		
		g.setColor(settings.textColor);
		
		g.drawImage(ImageLoader.teamIcons[settings.homeTeamIndex], 8, rowTop+2, Graphics.TOP | Graphics.LEFT);
		g.drawString(Texts.teamNames[settings.homeTeamIndex], 12 + ImageLoader.teamIcons[settings.homeTeamIndex].getWidth(),rowTop+2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(ImageLoader.teamIcons[settings.awayTeamIndex], (canvasWidth / 2) + 3, rowTop+2, Graphics.TOP | Graphics.LEFT);
		g.drawString(Texts.teamNames[settings.awayTeamIndex],((canvasWidth/2) + 3) + ImageLoader.teamIcons[settings.awayTeamIndex].getWidth()+5,rowTop+2, Graphics.TOP | Graphics.LEFT);
		
		int actualFontHeight=0;
		// The header row is as tall as the taller of the plain font and the first team icon, plus
		// 5. A 14-pixel font and a 20-pixel icon put the line at rowTop + 25.
		if(MainMenuCanvas.plainFont.getHeight() < ImageLoader.teamIcons[0].getHeight()){
			actualFontHeight = ImageLoader.teamIcons[0].getHeight()+5;
		}else {
			actualFontHeight = MainMenuCanvas.plainFont.getHeight()+5;
		}
		
		g.setColor(settings.accentColor);
		g.drawLine(5, rowTop+actualFontHeight, canvasWidth-5, rowTop+actualFontHeight);
		
		
		
		
		if(reselecting){
			g.setFont(MainMenuCanvas.plainFont);
			g.setColor(settings.textColor);
			g.drawString("Press 1 for reselection", canvasWidth/2,canvasHeight,Graphics.BOTTOM | Graphics.HCENTER);	
		}
		
		g.setColor(0);
		g.setFont(MainMenuCanvas.plainFont);
		g.drawString("Ok", 0 , canvasHeight,Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Back", canvasWidth , canvasHeight,Graphics.BOTTOM | Graphics.RIGHT);
		
		
		
		settings.homeTeam.paint(g);
		settings.awayTeam.paint(g);
		
	}
	
	private void showScreen(Displayable d) {
		AppController.display.setCurrent(d);
	}

	
	/**
	 * Moves the menu to the away team: it resets the menu, flags the away side and rebuilds the
	 * list before showing it.
	 */
	public final void confirmSelection(){
		
		reselecting=true;
		confirmed=true;
		this.playerMenu.reset();
		this.playerMenu.selectingHome=false;
		this.playerMenu.selectingAway=true;
		this.playerMenu.buildList();
		showScreen(playerMenu);
	}
	public final void keyPressed(int keyCode) {

		// Every key reaches the active team before the switch below, including the confirm key
		// that changes the stage.
		if(!reselecting){
			settings.homeTeam.handleKey(keyCode);
			
		}else if(reselecting){
			settings.awayTeam.handleKey(keyCode);
		}
		switch (keyCode) {
		case -7:
			settings.resetSelection();
			showScreen(settings);
			break;
		case -6:
		case -5:
		case Canvas.KEY_NUM5:
			if(!reselecting){
				reselecting=true;
			}else if(reselecting && !confirmed){
				confirmed=true;
				this.confirmSelection();
			}
			
			break;
		case Canvas.KEY_NUM1:
			reselecting=false;
			confirmed=false;
			break;
		default:
			break;
	
		
		}
		this.repaint();
	}
}
