/*
 * Replaces a library's tree with the contents of its refresh provider. The old tree and its
 * entries are deleted and committed first, so nothing the provider no longer holds survives. The
 * provider then writes into a fresh tree through a BTreeWritableData on the same record manager,
 * and the final commit stores the entries and dates the library.
 */
package com.pb.spectrum.matching.tablemgt.impl.btree;

import com.pb.spectrum.matching.tablemgt.BTreeUtil;
import com.pb.spectrum.matching.tablemgt.RefreshDataProvider;
import com.pb.spectrum.matching.tablemgt.RefreshableReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.TableOfContents;

import java.io.IOException;

import jdbm.RecordManager;

/**
 * Library data that refresh() replaces with what its refresh provider gives.
 */
public class RefreshableBTreeReadableData extends BTreeReadableData implements RefreshableReadableTableManagementData {
    private final RefreshDataProvider refreshProvider;

    public RefreshableBTreeReadableData(RecordManager recordManager, String libraryName,
                                        RefreshDataProvider refreshProvider, TableOfContents toc) {
        super(recordManager, libraryName, toc);
        this.refreshProvider = refreshProvider;
    }

    @Override
    public void refresh() throws TableManagementException {
        try {
            // If the delete fails, the provider is never called and the old tree is left as it
            // was.
            BTreeUtil.deleteBTree(recordManager, libraryName);
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
        BTreeWritableData target = new BTreeWritableData(recordManager, libraryName, toc);
        refreshProvider.loadData(libraryName, target);
        // BTreeWritableData.commit stamps the library with the current time, not the provider's
        // date.
        target.commit();
    }
}
