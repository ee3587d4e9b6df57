/*
 * Renders a titled menu list, optionally with icons, with a header bar, a footer and selectable
 * bars, and moves the selection with up/down key codes. init must run first: it sizes rows from
 * the bar image or the first icon, works out how many rows fit and centres the list. handleKey
 * then shifts listTop a row at a time to keep the selection in view, and draw places every row at
 * listTop plus its index times rowHeight. It shares static highlight flags with AdRenderer,
 * letting the selection step onto an ad above or below the list.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollList {
	private Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private String[] items;
	private Image[] icons = null;
	public int selectedIndex = 0;
	private int rowHeight = 0;
	private String title = " ";
	private String rightFooter=" ";
	private String leftFooter=" ";
	private int visibleRows = 0;
	private int listTop = 0;
	private int screenHeight;
	private int screenWidth;
	private int scrolledRows = 0;
	private int headerHeight = 0;
	private int pendingSteps = 0;
	private int textIndent = 0;
	/**
	 * Lowest selectable index; it becomes -1 once a top ad is shown.
	 */
	private int firstIndex;
	private int anchor;
	private int lastIndex;
	/**
	 * The list's own last index, kept so the bottom-ad extension is one past it.
	 */
	private int initialLastIndex;

	/**
	 * When icons is not null its first entry's height is read, and without icons menuBar1's height
	 * is read, so whichever applies must be present.
	 */
	public final void init(String title, String[] items, Image[] icons, int screenWidth, int screenHeight, String leftFooter, String rightFooter) {
		this.title = title;
		this.items = items;
		this.icons = icons;
		
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.rightFooter = rightFooter;
		this.leftFooter = leftFooter;
		
		// The result is discarded; the row height comes from the bar image or the icons below.
		plainFont.getHeight();
		if(this.icons != null) {
			if(ImageLoader.menuBar1 != null) {
				if(ImageLoader.menuBar1.getHeight() > this.icons[0].getHeight()){
					this.rowHeight = ImageLoader.menuBar1.getHeight();
					this.headerHeight = this.rowHeight;
				}else{
					this.rowHeight =  this.icons[0].getHeight();
					this.headerHeight = this.rowHeight;
				}
				
			} else {
				this.rowHeight =  this.icons[0].getHeight();
				this.headerHeight = this.rowHeight;
			}
		} else {
			this.rowHeight =  ImageLoader.menuBar1.getHeight()  ;
			this.headerHeight = this.screenHeight/10;
		}

		// The extra 5 pixels space the bars apart. Visible rows are what fits below the header,
		// minus one; for example, screenHeight 320 with no icons and a 25-pixel bar gives
		// rowHeight 30, headerHeight 32 and (320 - 32) / 30 - 1 = 8 rows.
		this.rowHeight = this.rowHeight +5;
		this.visibleRows = (this.screenHeight - headerHeight) / rowHeight;
		this.visibleRows = this.visibleRows - 1;
		this.selectedIndex = 0;
		this.pendingSteps = 0;
		
		// Centres the list and clamps it below the header; with 30-pixel rows on a 320-pixel
		// screen, 5 items put listTop at 160 - (60 + 30) = 70, while 20 items give -170, which is
		// clamped to 32.
		this.listTop = this.screenHeight /2 - (rowHeight * (items.length/2) + rowHeight);
		if(this.listTop<this.headerHeight){
			this.listTop = this.headerHeight;
		}
		this.scrolledRows = 0;
		this.textIndent = 8;
		this.anchor = 0;
		this.firstIndex = 0;
		this.lastIndex =   items.length - 1;
		this.initialLastIndex = this.lastIndex;

		

	}

	/**
	 * Every row is drawn, including those off screen; the clip set below keeps rows off the title
	 * area. Any exception ends the frame silently.
	 */
	public final void draw(Graphics g) {
		try {
			g.setFont(this.plainFont);
			
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, this.screenWidth, this.screenHeight);

			if(ImageLoader.soccerLogo != null)
				g.drawImage(ImageLoader.soccerLogo, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.setFont(this.boldFont);
			if(!AdRenderer.topAdShown){
				g.setColor(51,51,70);
				g.fillRect(0,0,screenWidth,this.boldFont.getHeight());
				g.setColor(255, 255, 255);
				g.setFont(this.boldFont);
				g.drawString(this.title, screenWidth/2, 0, Graphics.HCENTER | Graphics.TOP);
			}
			g.setFont(this.plainFont);
			
			g.setClip(0, this.headerHeight, this.screenWidth, this.screenHeight);
			for(int i = 0; i < this.items.length ; ++i) {
				if(this.selectedIndex == i) {
					
					if(ImageLoader.menuBar1!=null){
						g.drawImage(ImageLoader.menuBar1, screenWidth/2, this.listTop + this.rowHeight * i, Graphics.HCENTER | Graphics.TOP);
					}else{					
						g.setColor(255,51,102);
						g.fillRoundRect(0, this.listTop + this.rowHeight * i, g.getClipWidth(), this.rowHeight, 15,15);
					}
					if(this.icons != null && this.icons[i] != null) {
						g.drawImage(this.icons[i], 5, this.listTop + this.rowHeight * i, Graphics.LEFT | Graphics.TOP);
						
						g.setColor(0);
						// Narrows the clip so the bold label starts right of the icon, then
						// restores the header clip for the rows after it.
						g.setClip(this.icons[i].getWidth() + 8 , this.headerHeight, this.screenWidth, this.screenHeight);
												
						g.setFont(this.boldFont);
						g.drawString(this.items[i], this.textIndent + this.icons[i].getWidth()+3, this.listTop + this.rowHeight * i + this.rowHeight/6 , Graphics.LEFT | Graphics.TOP);
						g.setClip(0, this.headerHeight, this.screenWidth, this.screenHeight);
						g.setFont(this.plainFont);
					}else{
						g.setColor(0,0,255);
						g.setFont(this.boldFont);

						g.drawString(this.items[i], screenWidth/2, this.listTop + this.rowHeight * i + this.rowHeight/6, Graphics.HCENTER | Graphics.TOP);
						g.setFont(this.plainFont);
					}
				} else {// unselected
					if(ImageLoader.menuBar!=null){
						g.drawImage(ImageLoader.menuBar, screenWidth/2, this.listTop + this.rowHeight * i, Graphics.HCENTER | Graphics.TOP);
					}else{
						g.setColor(255,100,100);
						g.fillRoundRect(0, this.listTop + this.rowHeight * i, g.getClipWidth(), this.rowHeight, 15,15);
					}
					if(this.icons != null && this.icons[i] != null) {
						g.drawImage(this.icons[i], 5, this.listTop + this.rowHeight * i, Graphics.LEFT | Graphics.TOP);
						g.setColor(0);
						g.setFont(this.plainFont);
						String val = this.items[i];
						// Unselected rows beside an icon show at most 20 characters followed by "
						// ...".
						if(val.length() > 20) {
							val = val.substring(0, 20) + " ...";
						}
						g.drawString(val, 0+this.icons[i].getWidth() + 8, this.listTop + this.rowHeight * i + this.rowHeight/6, Graphics.LEFT | Graphics.TOP);
					} else {
						g.setColor(0);
						g.setFont(this.plainFont);
						g.drawString(this.items[i], screenWidth/2, this.listTop + this.rowHeight * i + this.rowHeight/6, Graphics.HCENTER | Graphics.TOP);
					}
				}

			}

			// The footer is drawn only when both labels are longer than one character.
			if(this.leftFooter.length()>1 && this.rightFooter.length()>1){
				if(!AdRenderer.bottomAdShown){
					g.setColor(51,51,70);
					g.fillRect(0,this.screenHeight - this.boldFont.getHeight(),this.screenWidth,this.boldFont.getHeight());
					g.setColor(255, 255, 255);
					g.setFont(this.boldFont);
					g.drawString(this.leftFooter, 0, this.screenHeight , Graphics.BOTTOM | Graphics.LEFT );
					g.drawString(this.rightFooter, this.screenWidth, this.screenHeight , Graphics.BOTTOM | Graphics.RIGHT );
					g.setFont(this.plainFont);

				}	

			}
		}
		catch (Exception e) {
			// drawing errors are ignored
		}
	}

	public final void handleKey(int keyCode) {
		// with an ad shown, the selection can move one step past each end of the list onto the ad
		if(AdRenderer.topAdShown){
			this.firstIndex = (-1);
		}
				
		if(AdRenderer.bottomAdShown){
			this.lastIndex = this.initialLastIndex + 1;
		}
		switch(keyCode) {
				
		case Canvas.KEY_NUM2:
		case -1: // up key
			this.textIndent = 8;
				this.selectedIndex--;
				// Wrapping up past the top jumps to the last index and, when that is at or beyond
				// visibleRows - 1, scrolls so the final rows show; for example, 20 items, 8
				// visible rows and 30-pixel rows move listTop up by 12 * 30 = 360 and set
				// scrolledRows to 12.
				if(this.selectedIndex < this.firstIndex){
					this.selectedIndex = this.lastIndex;
					if (this.selectedIndex == lastIndex){
						AdRenderer.bottomHighlight = true;
						AdRenderer.topHighlight = false;
					}
					if(this.selectedIndex >= this.visibleRows-1) {
						this.listTop -= (this.items.length - this.visibleRows)*(this.rowHeight);
						this.scrolledRows = this.items.length-this.visibleRows;
					}
				}
				else if(this.selectedIndex < this.scrolledRows) {
					// Scrolling back stops once no scrolled row is left, at the position init set.
					if(this.scrolledRows > 0) {
						this.listTop += this.rowHeight;
						this.scrolledRows--;
					}
				}
		
			break;
		case -2: // down key
		case Canvas.KEY_NUM8:
			this.textIndent = 8;
				this.selectedIndex++;
				if(this.selectedIndex > this.lastIndex){
					// Wrapping down past the end returns to firstIndex and rebuilds the centred
					// listTop with the same formula init uses, so the view is back at the top.
					this.selectedIndex = this.firstIndex;
					if (this.selectedIndex == firstIndex){
						AdRenderer.topHighlight = true;
						AdRenderer.bottomHighlight = false;
					}
					
					this.listTop = this.screenHeight / 2 - (this.rowHeight * (this.items.length/2) + this.rowHeight);
					if(this.listTop<this.headerHeight){
						this.listTop = this.headerHeight;
					}
					this.scrolledRows = 0;
				}
				else if(this.selectedIndex >= this.visibleRows + this.scrolledRows) {
					this.listTop -= this.rowHeight;
					this.scrolledRows++;
				}
	
			break;
			

		}  
		// The ad highlights are recomputed after every key and are on only when the selection sits
		// on that end and the ad is shown, overriding the flags set while wrapping.
		if(this.selectedIndex == firstIndex && AdRenderer.topAdShown){
			AdRenderer.topHighlight = true;
		}
		else{
			AdRenderer.topHighlight = false;
		}
		if(this.selectedIndex == lastIndex && AdRenderer.bottomAdShown){
			AdRenderer.bottomHighlight = true;
		}
		else{
			AdRenderer.bottomHighlight = false;
		}
	}
}
