/*
 * Draws the top and bottom advert bands over a screen from the static ad fields in AppState,
 * preferring an image to text in each slot. Each paint records in topAdShown and bottomAdShown
 * whether a slot drew anything. Key handlers read these flags before setting topHighlight or
 * bottomHighlight, and paint then fills the highlight behind the chosen slot. Positions are
 * recomputed from the passed width and height on every call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AdRenderer {

	public static boolean topHighlight=false;
	public static boolean bottomHighlight=false;
	public static boolean topAdShown = false;
	public static boolean bottomAdShown = false;
	
	private static int topY = 2;
	private static int topX = 2;
	private static int bottomY = 0;
	private static int bottomX = 0;
	public static void paint(Graphics g,int width,int height){
		try{
			g.setFont(MainMenuCanvas.plainFont);
			 // Example: width 240 and height 320 give both x anchors 120 and bottomY 316, so the
			 // bottom image is bottom-anchored at y 318.
			 bottomY=height-4;
			 bottomX = width/2;
			 topX= width/2;
			 topY = 2;
			
			// The clip is widened to the full area first so the bands draw even if the caller left
			// a narrower clip.
			g.setClip(0, 0, width, height);
			if (AppState.topAdImage != null) {
				AdRenderer.topAdShown = true;
				if(topHighlight==true){
					g.setColor(0xCC9900);
					g.fillRect(0, 0, width,AppState.topAdImage.getHeight() + 5);
					
				}
	            g.drawImage(AppState.topAdImage, topX, topY, Graphics.TOP | Graphics.HCENTER);
	        } else if (AppState.topAdImage == null && AppState.topAdText != null) {
	        	AdRenderer.topAdShown = true;
	        	g.setColor(0xB8143C);
	        	g.fillRect(0, 0, width,MainMenuCanvas.plainFont.getHeight() );
				if(topHighlight==true){
					g.setColor(0xCC9900);
					g.fillRect(0,topY,width,MainMenuCanvas.plainFont.getHeight() + 2);
				}
	        	g.setColor(0x0);
	            g.drawString(AppState.topAdText, topX, topY, Graphics.TOP | Graphics.HCENTER);
	        }else{
	        	AdRenderer.topAdShown = false;
	        	
	        }
	
			
			if(AppState.bottomAdImage!=null){
				AdRenderer.bottomAdShown = true;
				if(bottomHighlight==true){
     				g.setColor(0xCC9900);
					g.fillRect(0, bottomY-AppState.bottomAdImage.getHeight()-2, width, height);
				}
				g.drawImage(AppState.bottomAdImage, bottomX, bottomY+2, Graphics.BOTTOM | Graphics.HCENTER);
			}
			else if (AppState.bottomAdImage== null && AppState.bottomAdText != null) {
				AdRenderer.bottomAdShown = true;
        	g.setColor(0xB8143C);
        	// The text band is one font height tall and starts two font heights above the bottom.
        	// With a 14-pixel font on a 320-high screen it covers y 292 to 306, and the string is
        	// bottom-anchored at 306.
        	g.fillRect(0, height-2*MainMenuCanvas.plainFont.getHeight() ,width,MainMenuCanvas.plainFont.getHeight() );
			if(bottomHighlight==true){
				g.setColor(0xCC9900);
				g.fillRect(0, height-2*MainMenuCanvas.plainFont.getHeight()-2,width-2,MainMenuCanvas.plainFont.getHeight()+2);
			}
        	g.setColor(0x0);
        	g.drawString(AppState.bottomAdText, bottomX, height-MainMenuCanvas.plainFont.getHeight() , Graphics.BOTTOM | Graphics.HCENTER);
			}
            else{
            	AdRenderer.bottomAdShown = false;
            }
			g.setClip(0, 0, width, height);
		}catch (Exception e) {
			System.gc();
			e.printStackTrace();
		}
	
	}
}
