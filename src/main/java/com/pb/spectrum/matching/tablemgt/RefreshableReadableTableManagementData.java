package com.pb.spectrum.matching.tablemgt;

/**
 * Library data that can be replaced by what its refresh provider gives.
 */
public interface RefreshableReadableTableManagementData extends ReadableTableManagementData {
    void refresh() throws TableManagementException;
}
