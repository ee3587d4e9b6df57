/*
 * Holds the static advert state that AdStatusParser writes and AdRenderer draws, together with the
 * reporter, application key and label. An AppState must be constructed before exitApp or
 * refreshStatus, since the constructor sets midlet and reporter.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import migitalEngine.EngineMidlet;

public final class AppState {

	public Display display;
	public static StatusReporter reporter;
	public static AdStatusParser adParser;
	public static String topAdText=null;
	public static String bottomAdText=null;
	public static Image topAdImage=null;
	public static Image bottomAdImage=null;
	public static String topAdLink =null;
	public static String bottomAdLink =null;
	private static EngineMidlet midlet;
	public static String baseUrl = "http://wap.portal.example";
	public static String appKey  = "";
	public static String appLabel;
	
	public AppState(EngineMidlet midlet,String key, String app) {
		AppState.midlet = midlet;
		appKey=key;
		appLabel=app;
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		display = midlet.display;
		reporter = new StatusReporter(this);

	}

	public static void exitApp() {
		System.gc();
		midlet.notifyDestroyed();
	}
    
    public final void startParsing(String responseXml){
    	try{
    	  // Only creates the parser. Parsing happens later when its refresh runs, and the new
    	  // parser replaces any earlier one.
    	  adParser = new AdStatusParser(responseXml,reporter,this);
    	}catch (Exception e) {
    		
    		reporter.showError("","Exception in startParser" + e);
		}
    }

    public static void refreshStatus(){
    	reporter.refresh();
    }
	
}
