/*
 * Parses an advert XML response and publishes the top and bottom adverts into AppState. refresh
 * clears earlier results, then runs a SAX parse whose handler passes each Src, Link, Error or Id
 * text to addAdEntry in document order. It then reads fixed positions: entries 0 to 2 for the top
 * advert and 3 to 5 for the bottom one. adUrls keeps each text as received and adValues keeps it
 * after a redirect lookup, so the two vectors share indexes. Image sources are downloaded; other
 * sources become advert text.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class AdStatusParser {

	private String responseXml;
	
	boolean inSource=false;
	boolean inLink=false;
	boolean inError=false;
	boolean inId=false;
	private Vector adValues ;
	private Vector adUrls ;
	/**
	 * These hold the third and sixth resolved entries from the last refresh. They stay "0" until a
	 * response yields at least three or six entries.
	 */
	public static String topAdLink ="0" ;
	public static String bottomAdLink ="0";
	/**
	 * Adds one text to both vectors. adUrls gets it after every '*' is turned into '?', and
	 * adValues gets that same text passed through resolveUrl, which may make a network request.
	 */
	static void addAdEntry(AdStatusParser q,String s){
		try{
			String entry = s.replace('*','?');
			q.adUrls.addElement(entry);
			entry = resolveUrl(entry);
			q.adValues.addElement(entry);

			
		}catch (Exception e) {
			
			System.out.println("Exception in  addInVector ------------------    = "+e);
		}
	}
	
	public AdStatusParser(String responseXml,StatusReporter reporter,AppState parent) {
		
		adValues = new Vector();
    	adUrls = new Vector();
    	// The constructor only stores the response; nothing is parsed until refresh is called.
    	this.responseXml=new String(responseXml);
        
      	
	}
	
	public final synchronized void refresh() {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();
			// Clearing the vectors and flags lets refresh run again on the same response without
			// appending to the last result or carrying over a half-open element.
			this.adValues.removeAllElements();
			this.adUrls.removeAllElements();
			this.inSource=false;
			this.inLink=false;
			this.inError=false;
			this.inId=false;
	        AdXmlHandler xmlHandler=new AdXmlHandler(this);
	        
	         byte[] bb = responseXml.getBytes();
			 ByteArrayInputStream bs = new ByteArrayInputStream(bb);
			 InputSource inpsrc=new InputSource(bs);
			 sp.parse(inpsrc,xmlHandler);
			this.setTopAd();
	        this.setBottomAd();
	        return;
		}catch (Exception e) {
			System.out.println("Exception in characters Stautus parser "+e);
			System.out.println(e.getMessage());e.printStackTrace();
			
			AppState.reporter.showError("Exception in parsing ", e.toString());
		}
	}

    

    

    private void setTopAd() {
        try {
            // With fewer than three entries, all top advert state is left as it was. Otherwise
            // entry 0 is the source, entry 2 is the stored link, and the received form of entry 1
            // becomes AppState.topAdLink.
            if (this.adValues.size() < 3) {
                return;
            }
            String topAdSrc = this.adValues.elementAt(0).toString();
            topAdLink= this.adValues.elementAt(2).toString();
            // An http source is fetched as an image, and if that fails the slot falls back to the
            // text "VIEW ADS". A source equal to "No Image" changes neither the image nor the
            // text.
            if (topAdSrc.startsWith("http:")) {
                Image topAdImg = loadImage(topAdSrc);
                if (topAdImg != null) {
                    AppState.topAdImage = topAdImg;
                } else {
                    AppState.topAdImage = null;
                    AppState.topAdText = "VIEW ADS";
                }
            } else if (!topAdSrc.equals("No Image")) {
                AppState.topAdImage = null;
                AppState.topAdText = topAdSrc;
            }
            AppState.topAdLink = this.adUrls.elementAt(1).toString();
        } catch (Exception ex) {
            AppState.reporter.showError("Exception in setTopAdd ", ex.toString());
        }
    }

    private void setBottomAd() {
        try {
            // Same rule as setTopAd shifted by three: it needs six entries and reads positions 3,
            // 4 and 5.
            if (this.adValues.size() < 6) {
                return;
            }
            String bottomAdSrc = this.adValues.elementAt(3).toString();
           bottomAdLink= this.adValues.elementAt(5).toString();
            if (bottomAdSrc.startsWith("http:")) {
                Image bottomAdImg = loadImage(bottomAdSrc);
                if (bottomAdImg != null) {
                    AppState.bottomAdImage = bottomAdImg;
                } else {
                    AppState.bottomAdImage = null;
                    AppState.bottomAdText = "VIEW ADS";
                }
            } else if (!bottomAdSrc.equals("No Image")) {
                AppState.bottomAdImage = null;
                AppState.bottomAdText = bottomAdSrc;
            }
            AppState.bottomAdLink = this.adUrls.elementAt(4).toString();
        } catch (Exception ex) {
            AppState.reporter.showError("Exception in setBottomAdd ", ex.toString());
        }
    }

	
	/**
	 * Downloads a URL into memory and decodes it as an image; any exception makes it return null.
	 */
	private static Image loadImage(String url) {
        try {
            ContentConnection conn = (ContentConnection)Connector.open(url);
            DataInputStream in = null;
            ByteArrayOutputStream os = null;
            Image img = null;
            try {
                in = conn.openDataInputStream();
                byte[] buff = null;
                int len = (int)conn.getLength();
                int ch;
                // A length of -1 means the server gave no content length, so bytes are read one at
                // a time until the end of the stream. Otherwise exactly that many bytes are read.
                if (len == -1) {
                	os = new ByteArrayOutputStream();
                    while ( (ch = in.read()) != -1) {
                        os.write(ch);
                    }
                    buff = os.toByteArray();
                    os.close();
                } else {
                    buff = new byte[len];
                    in.readFully(buff);
                }
            
                    img = Image.createImage(buff, 0, buff.length);
            } finally {
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.close();
                }
                if(os!=null){
                	os.close();
                }
            }
          if (img != null) {
            return img;
          }
        }
        catch (IOException ioex) {
        	ioex.printStackTrace();
        }catch (Exception e) {
        	e.printStackTrace();
			
		}
        return null;
    }
	
	/**
	 * Follows at most one temporary redirect. Non-http text is returned as is, HTTP_MOVED_TEMP
	 * yields the location header, any other code keeps the URL, and an exception returns the
	 * original text.
	 */
	private static String resolveUrl(String oldUrl) {

		try {

			String newUrl = oldUrl;

				if (!newUrl.startsWith("http")) {
					return newUrl;
				}
				HttpConnection hc = (HttpConnection) Connector.open(newUrl);
				try {
					if (hc.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP) {
						System.out.println("OldUrl = " + newUrl);

						// The exact location needs to be taken from headerfields
						newUrl = hc.getHeaderField("location");

					}
				} finally {
					hc.close();
				}
				hc = null;

			return newUrl;

		} catch (Exception e) {
			System.out.println("Exception in ActualUrlOfAdd = " + e);
		}
		return oldUrl;
	}
}
