package com.pb.spectrum.matching.tablemgt;

/**
 * Gives access to the dictionaries of each library.
 */
public interface TableManagementData {
    ReadableTableManagementData getReadableData(String libraryName) throws TableManagementException;

    WritableTableManagementData getWritableData(String libraryName) throws TableManagementException;

    /**
     * Gives the library's data, first refreshed from refreshProvider when it is newer.
     */
    RefreshableReadableTableManagementData getRefreshableData(String libraryName,
                                                              RefreshDataProvider refreshProvider) throws TableManagementException;

    void removeData(String libraryName) throws TableManagementException;
}
