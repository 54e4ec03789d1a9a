package com.pb.spectrum.matching.tablemgt;

import java.util.Date;

/**
 * Keeps the date each library's data was last modified.
 */
public interface TableOfContents {
    /**
     * @return the library's date, or null where it has no entry
     */
    Date getLastModified(String libraryName) throws TableManagementException;

    void setLastModified(String libraryName, Date lastModified) throws TableManagementException;

    void removeEntry(String libraryName) throws TableManagementException;
}
