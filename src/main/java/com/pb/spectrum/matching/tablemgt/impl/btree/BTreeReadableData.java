package com.pb.spectrum.matching.tablemgt.impl.btree;

import com.pb.spectrum.matching.tablemgt.BTreeUtil;
import com.pb.spectrum.matching.tablemgt.ReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.TableOfContents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jdbm.RecordManager;
import jdbm.btree.BTree;
import jdbm.helper.Tuple;
import jdbm.helper.TupleBrowser;

/**
 * Reads a library's dictionaries from the B+ tree named after the library. All its dictionaries
 * share that tree: each key is the dictionary name, SEPARATOR, then the entry key. A library
 * without a tree reads as empty.
 */
public class BTreeReadableData implements ReadableTableManagementData {
    private static final char SEPARATOR = '\u0000';
    protected final RecordManager recordManager;
    protected final String libraryName;
    protected final TableOfContents toc;

    public BTreeReadableData(RecordManager recordManager, String libraryName, TableOfContents toc) {
        this.recordManager = recordManager;
        this.libraryName = libraryName;
        this.toc = toc;
    }

    /**
     * Gives the tree key of an entry of a dictionary.
     */
    protected static String entryKey(String dictionaryName, String key) {
        return dictionaryName + SEPARATOR + key;
    }

    @Override
    public Collection<String> getDictionaryNames() throws TableManagementException {
        List<String> names = new ArrayList<String>();
        try {
            Tuple tuple = new Tuple();
            TupleBrowser browser = browse("");
            while (browser != null && browser.getNext(tuple)) {
                String key = (String) tuple.getKey();
                String name = key.substring(0, key.indexOf(SEPARATOR));
                names.add(name);
                // Skips the rest of this dictionary's entries.
                browser = browse(name + (char) (SEPARATOR + 1));
            }
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
        return names;
    }

    @Override
    public Map<String, String> getEntries(String dictionaryName) throws TableManagementException {
        Map<String, String> entries = new LinkedHashMap<String, String>();
        String prefix = entryKey(dictionaryName, "");
        try {
            Tuple tuple = new Tuple();
            TupleBrowser browser = browse(prefix);
            while (browser != null && browser.getNext(tuple) && ((String) tuple.getKey()).startsWith(prefix)) {
                entries.put(((String) tuple.getKey()).substring(prefix.length()), (String) tuple.getValue());
            }
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
        return entries;
    }

    @Override
    public String get(String dictionaryName, String key) throws TableManagementException {
        try {
            BTree tree = BTreeUtil.getBTree(recordManager, libraryName, false);
            return tree == null ? null : (String) tree.find(entryKey(dictionaryName, key));
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }

    /**
     * Browses the library's tree from the first key not below from; null where there is no tree.
     */
    private TupleBrowser browse(String from) throws IOException {
        BTree tree = BTreeUtil.getBTree(recordManager, libraryName, false);
        return tree == null ? null : tree.browse(from);
    }
}
