package com.pb.spectrum.matching.tablemgt.impl.btree;

import com.pb.spectrum.matching.tablemgt.BTreeUtil;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.TableOfContents;
import com.pb.spectrum.matching.tablemgt.WritableTableManagementData;

import java.io.IOException;
import java.util.Date;

import jdbm.RecordManager;

/**
 * Writes a library's dictionaries into its B+ tree, which is created on first use.
 */
public class BTreeWritableData extends BTreeReadableData implements WritableTableManagementData {

    public BTreeWritableData(RecordManager recordManager, String libraryName, TableOfContents toc) {
        super(recordManager, libraryName, toc);
    }

    @Override
    public void put(String dictionaryName, String key, String value) throws TableManagementException {
        try {
            BTreeUtil.getBTree(recordManager, libraryName, true).insert(entryKey(dictionaryName, key), value, true);
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }

    /**
     * Commits the record manager and dates the library in the table of contents.
     */
    @Override
    public void commit() throws TableManagementException {
        try {
            recordManager.commit();
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
        toc.setLastModified(libraryName, new Date());
    }
}
