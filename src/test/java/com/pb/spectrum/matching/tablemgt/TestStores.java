package com.pb.spectrum.matching.tablemgt;

import com.pb.spectrum.matching.tablemgt.impl.btree.BTreeTableManagementDataFactory;

import java.io.File;

/**
 * Writes stores for the tests as the project writes its base data.
 */
public class TestStores {
    /**
     * Replaces the library in store name in dir with the given dictionary, key pairs, each key its
     * own value, and sets the db file's modified time.
     */
    public static void writeLibrary(File dir, String name, long lastModified, String library,
                                    String... dictionaryKeys) throws TableManagementException {
        BTreeTableManagementDataFactory factory = new BTreeTableManagementDataFactory("type", dir, name);
        factory.removeData(library);
        WritableTableManagementData data = factory.getWritableData(library);
        for (int i = 0; i < dictionaryKeys.length; i += 2) {
            data.put(dictionaryKeys[i], dictionaryKeys[i + 1], dictionaryKeys[i + 1]);
        }
        data.commit();
        factory.close();
        new File(dir, name + ".db").setLastModified(lastModified);
    }
}
