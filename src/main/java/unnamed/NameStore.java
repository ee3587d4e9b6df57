/*
 * Opens or creates a named record store and either reads a single UTF string back from it or
 * reports whether any record exists. The constructor has to open the store before readName or
 * hasRecords can use it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class NameStore {
	private String storeName = "";

	RecordStore recordStore;

	/**
	 * An open failure is only printed, leaving recordStore null.
	 */
	public NameStore(String inputstring) {
		this.storeName = inputstring;
		try {
          recordStore = RecordStore.openRecordStore(this.storeName, true);
        } catch (Exception e) {
          System.out.println("" + e);
        }
	}

	/**
	 * Takes the first record the enumeration yields, whose order is unspecified with no
	 * comparator, and decodes it with readUTF; an empty store or any store or stream error gives
	 * the string "Error".
	 */
	public final String readName() {



		try {
	          RecordEnumeration re = recordStore.enumerateRecords(null, null, true);

	          if (re.hasNextElement() && re.numRecords() > 0) {
	            int recordId = re.nextRecordId();
	            re.destroy();
	            ByteArrayInputStream bais = new ByteArrayInputStream(recordStore
	                .getRecord(recordId));
	            DataInputStream dis = new DataInputStream(bais);

	            String fileName = dis.readUTF();
	            System.out.println("name = " + fileName);
	            
	            return fileName;
	          }
	          re.destroy();
	        } catch (RecordStoreException e) {
	          System.out.println(e);
	          e.printStackTrace();
	          return "Error";
	        } catch (EOFException ex) {
	          System.out.println("getfileName seting EOFException" + ex);
	          ex.printStackTrace();
	          return "Error";
	        } catch (IOException ex) {
	          System.out.println(ex);
	          ex.printStackTrace();
	          return "Error";
	        }

			return "Error";
	    
	}

/**
 * Any exception while counting, including one from a store that never opened, counts as no
 * records.
 */
public final boolean hasRecords() {
try {
    int records = recordStore.getNumRecords();
    if (records <= 0) {
        return false;
    } else {
        return true;
    }
} catch (Exception exception) {
    return false;
}
}
}
