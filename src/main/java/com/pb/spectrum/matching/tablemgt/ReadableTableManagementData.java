package com.pb.spectrum.matching.tablemgt;

import java.util.Collection;
import java.util.Map;

/**
 * Reads the dictionaries of one library.
 */
public interface ReadableTableManagementData {
    Collection<String> getDictionaryNames() throws TableManagementException;

    /**
     * @return the dictionary's entries, key to value
     */
    Map<String, String> getEntries(String dictionaryName) throws TableManagementException;

    /**
     * @return the value stored under key, or null where the dictionary lacks it
     */
    String get(String dictionaryName, String key) throws TableManagementException;
}
