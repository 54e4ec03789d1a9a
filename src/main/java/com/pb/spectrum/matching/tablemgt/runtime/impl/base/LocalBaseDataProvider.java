/*
 * Reads a library out of a local JDBM store and copies it into a writable target, and reports the
 * db file's modified time as the date of the base data. loadData opens the store by its base name,
 * reads the library's dictionaries through BTreeReadableData and closes the store whether or not
 * the copy succeeds. The caller commits the target.
 */
package com.pb.spectrum.matching.tablemgt.runtime.impl.base;

import com.pb.spectrum.matching.tablemgt.BTreeUtil;
import com.pb.spectrum.matching.tablemgt.ReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.WritableTableManagementData;
import com.pb.spectrum.matching.tablemgt.impl.btree.BTreeReadableData;
import com.pb.spectrum.matching.tablemgt.runtime.TableManagementRuntimeException;
import com.pb.spectrum.matching.tablemgt.runtime.impl.BaseDataProvider;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import jdbm.RecordManager;

/**
 * Base data held in a local JDBM store, the db and lg files of one name.
 */
public class LocalBaseDataProvider implements BaseDataProvider {
    private final File dbFile;
    private final File lgFile;

    public LocalBaseDataProvider(File dbFile, File lgFile) {
        this.dbFile = dbFile;
        this.lgFile = lgFile;
    }

    /**
     * @return the db file's modified time, or null where there is no db file
     */
    @Override
    public Date getLastModified() {
        // File.lastModified gives 0 for a missing file, so a deleted db file gives null and, as
        // the tests show, no refresh.
        long lastModified = dbFile.lastModified();
        return lastModified == 0 ? null : new Date(lastModified);
    }

    @Override
    public void loadData(String libraryName, WritableTableManagementData target) throws TableManagementException {
        // The db file's name must end in ".db": "base_semantic.db" gives "base_semantic", which
        // createRecordManager opens with its .lg file in the same folder.
        String name = dbFile.getName().substring(0, dbFile.getName().length() - ".db".length());
        try {
            RecordManager recordManager = BTreeUtil.createRecordManager(dbFile.getParentFile(), name);
            try {
                // Reading needs no table of contents.
                ReadableTableManagementData source = new BTreeReadableData(recordManager, libraryName, null);
                // Every entry of every dictionary of the library is put into the target; a library
                // without a tree reads as empty and puts nothing.
                for (String dictionaryName : source.getDictionaryNames()) {
                    for (Map.Entry<String, String> entry : source.getEntries(dictionaryName).entrySet()) {
                        target.put(dictionaryName, entry.getKey(), entry.getValue());
                    }
                }
            } finally {
                // Closing in finally releases the store even when reading or putting fails.
                recordManager.close();
            }
        } catch (IOException e) {
            // IOExceptions are wrapped in TableManagementRuntimeException, a subtype of
            // TableManagementException.
            throw new TableManagementRuntimeException(e);
        }
    }
}
