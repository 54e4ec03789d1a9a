package com.pb.spectrum.matching.tablemgt;

/**
 * Table management data with a table of contents, which can be reloaded from disk.
 */
public interface TableManagementRefreshableData extends TableManagementData {
    TableOfContents getTableOfContents();

    void refresh() throws TableManagementException;
}
