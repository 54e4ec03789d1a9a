package com.pb.spectrum.matching.tablemgt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jdbm.RecordManager;
import jdbm.RecordManagerFactory;
import jdbm.btree.BTree;
import jdbm.helper.StringComparator;
import jdbm.helper.Tuple;
import jdbm.helper.TupleBrowser;

/**
 * Helpers for the named JDBM B+ trees that hold library data.
 */
public class BTreeUtil {
    /**
     * Opens the record manager kept in name.db and name.lg in dataDir.
     */
    public static RecordManager createRecordManager(File dataDir, String name) throws IOException {
        return RecordManagerFactory.createRecordManager(new File(dataDir, name).getPath(), new Properties());
    }

    /**
     * Finds the named tree, creating it when create is set.
     *
     * @return the tree, or null where there is none and create is not set
     */
    public static BTree getBTree(RecordManager recordManager, String name, boolean create) throws IOException {
        long recid = recordManager.getNamedObject(name);
        if (recid != 0) {
            return BTree.load(recordManager, recid);
        }
        if (!create) {
            return null;
        }
        BTree tree = BTree.createInstance(recordManager, new StringComparator());
        recordManager.setNamedObject(name, tree.getRecid());
        return tree;
    }

    /**
     * Removes the named tree, its entries and its name, and commits; does nothing where there is none.
     */
    public static void deleteBTree(RecordManager recordManager, String name) throws IOException {
        BTree tree = getBTree(recordManager, name, false);
        if (tree == null) {
            return;
        }
        // The keys are gathered first, since removing entries invalidates a browser.
        List<Object> keys = new ArrayList<Object>();
        Tuple tuple = new Tuple();
        TupleBrowser browser = tree.browse();
        while (browser.getNext(tuple)) {
            keys.add(tuple.getKey());
        }
        for (Object key : keys) {
            tree.remove(key);
        }
        recordManager.delete(tree.getRecid());
        recordManager.setNamedObject(name, 0);
        recordManager.commit();
    }
}
