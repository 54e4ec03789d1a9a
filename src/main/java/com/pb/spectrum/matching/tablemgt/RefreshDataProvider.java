package com.pb.spectrum.matching.tablemgt;

import java.util.Date;

/**
 * The source that refreshes a library's data.
 */
public interface RefreshDataProvider {
    /**
     * @return when the source last changed, or null where it has no date
     */
    Date getLastModified();

    /**
     * Puts the source's dictionaries of the library into target.
     */
    void loadData(String libraryName, WritableTableManagementData target) throws TableManagementException;
}
