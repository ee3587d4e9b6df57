/*
 * SAX handler that marks when a Src, Link, Error or Id element opens, with a capitalised or
 * lower-case name, and hands that element's text to AdStatusParser.addAdEntry.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class AdXmlHandler extends DefaultHandler {
	private AdStatusParser adStatus;
	
	
	AdXmlHandler(AdStatusParser adStatus){
		this.adStatus=adStatus;
	}
	
	
	public final void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) {
		 if (qName.equals("Src")||qName.equals("src") ) {
			 
           adStatus.inSource=true;
        }else if (qName.equals("Link")||qName.equals("link")) {
        	adStatus.inLink=true;
        	
         } else if (qName.equals("Error")||qName.equals("error")) {
          	adStatus.inError=true;
        } else if (qName.equals("Id")||qName.equals("id")) {
         	adStatus.inId=true;
       }
        return;
	}
	/**
	 * Only the first character chunk after a flag is set is taken, because the flag is cleared
	 * right after. Text outside these elements is ignored. The flags are tested in a fixed order,
	 * so if several are set, source wins, then link, error and id.
	 */
	public final void characters(char[] cb, int s, int l) {
        if(adStatus.inSource){
        	
        	String adSrc=new String(cb,s,l);
        	AdStatusParser.addAdEntry(adStatus,adSrc);
        	adStatus.inSource=false;
        }else if(adStatus.inLink){
        	String adLink=new String(cb,s,l);
        	AdStatusParser.addAdEntry(adStatus,adLink);
        	adStatus.inLink=false;
        }else if(adStatus.inError){
        	String adError=new String(cb,s,l);
        	AdStatusParser.addAdEntry(adStatus,adError);
        	adStatus.inError=false;
        }else if(adStatus.inId){
        	String id =new String(cb,s,l);
        	AdStatusParser.addAdEntry(adStatus,id);
        	adStatus.inId=false;
        }
        
		
}
}
