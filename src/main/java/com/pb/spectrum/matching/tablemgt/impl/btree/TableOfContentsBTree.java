package com.pb.spectrum.matching.tablemgt.impl.btree;

import com.pb.spectrum.matching.tablemgt.BTreeUtil;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.TableOfContents;

import java.io.IOException;
import java.util.Date;

import jdbm.RecordManager;
import jdbm.btree.BTree;

/**
 * Table of contents of one library type: a B+ tree from library name to last-modified date, kept
 * beside the library trees. Each change is committed.
 */
public class TableOfContentsBTree implements TableOfContents {
    private final RecordManager recordManager;
    private final String treeName;

    public TableOfContentsBTree(String libraryType, RecordManager recordManager) {
        this.recordManager = recordManager;
        // Library trees are named after their library; this name starts with a character no library name holds.
        this.treeName = "\u0000toc:" + libraryType;
    }

    @Override
    public Date getLastModified(String libraryName) throws TableManagementException {
        try {
            BTree tree = BTreeUtil.getBTree(recordManager, treeName, false);
            return tree == null ? null : (Date) tree.find(libraryName);
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }

    @Override
    public void setLastModified(String libraryName, Date lastModified) throws TableManagementException {
        try {
            BTreeUtil.getBTree(recordManager, treeName, true).insert(libraryName, lastModified, true);
            recordManager.commit();
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }

    @Override
    public void removeEntry(String libraryName) throws TableManagementException {
        try {
            BTree tree = BTreeUtil.getBTree(recordManager, treeName, false);
            // JDBM refuses to remove a key it doesn't hold.
            if (tree != null && tree.find(libraryName) != null) {
                tree.remove(libraryName);
                recordManager.commit();
            }
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }
}
