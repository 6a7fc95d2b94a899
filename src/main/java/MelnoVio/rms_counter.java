package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one text value per key in a record store of that name, so it outlives a restart.
 */
public class rms_counter {

    /**
     * Returns the stored text, or "" when nothing is stored under the key.
     */
    public static String Get(String key) {
        String value = "";
        try {
            // true creates the store when missing, so Get on a new key leaves an empty store
            // behind.
            RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() > 0) {
                // Only record 1 is read; Set writes there or adds the first record of an empty
                // store.
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
        return value;
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            // Default platform encoding, the same one new String uses in Get.
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
