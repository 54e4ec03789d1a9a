package com.pb.spectrum.matching.tablemgt;

/**
 * Writes the dictionaries of one library; nothing is kept until commit().
 */
public interface WritableTableManagementData extends ReadableTableManagementData {
    void put(String dictionaryName, String key, String value) throws TableManagementException;

    void commit() throws TableManagementException;
}
