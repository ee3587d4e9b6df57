/*
 * Persists the sound and vibration flags as two booleans in one record store and exposes the last
 * loaded values as statics. Each operation opens the store and closes it again. The constructor
 * seeds true/true when the store is empty, so after a successful construction loadSettings has a
 * record to read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
	private RecordStore recordStore;
	private String storeName = "soccGp001p";
	public static boolean soundOn = true;
	public static boolean vibrationOn = true;

	public SettingsStore(SettingsCanvas canvas) {
		// get store
		try {
			recordStore = RecordStore.openRecordStore(this.storeName, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!this.hasRecords()) {
			this.saveSettings(true, true);
		}
		try {
			recordStore.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Returns false for an empty store and also on a store error.
	 */
	private boolean hasRecords() {
		try {
			int records = recordStore.getNumRecords();
			if (records <= 0) {
				return false;
			} else {
				return true;
			}
		} catch (RecordStoreException e) {
			System.out.println("" + e);
			e.printStackTrace();
			return false;
		}
	}

	public final void saveSettings(boolean sound, boolean vibra) {
		try {
			recordStore = RecordStore.openRecordStore(this.storeName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeBoolean(sound);
			dos.writeBoolean(vibra);
			dos.flush();

			byte[] data = baos.toByteArray();

			// Overwrites the last id the enumeration yields, or adds a record when the store is
			// empty, so repeated saves do not grow the store.
			int recordId = 1;
			if (recordStore.getNumRecords() > 0) {

				// overwrite the last record in the store
				RecordEnumeration re = recordStore.enumerateRecords(null,
						null, true);
				while (re.hasNextElement()) {
					recordId = re.nextRecordId();
				}
				recordStore.setRecord(recordId, data, 0, data.length);
			}

			else {
				recordStore.addRecord(data, 0, data.length);
			}

			baos.reset();
			baos.close();
			dos.close();
			recordStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problen in Write Setting DB=" + e);
			try {
				recordStore.closeRecordStore();
			} catch (Exception ex) {
			}
		}
	}

	public final void loadSettings() {
		try {
				recordStore = RecordStore.openRecordStore(this.storeName, true);
				// Each record is copied into the same 100-byte buffer; reset moves the stream back
				// to offset 0, so each record is read from its start and the last one read wins.
				byte[] data = new byte[100];
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				for (int i = 1; i <= recordStore.getNumRecords(); i++) {
					recordStore.getRecord(i, data, 0);
						soundOn = dis.readBoolean();
						vibrationOn = dis.readBoolean();
					bais.reset();
				}
				bais.close();
				dis.close();
				recordStore.closeRecordStore();

		} catch (Exception e) {
			System.out.println("Problen in Read Setting DB=" + e);
		}
	}

}
