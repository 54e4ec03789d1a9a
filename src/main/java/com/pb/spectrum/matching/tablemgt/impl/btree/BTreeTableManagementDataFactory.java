package com.pb.spectrum.matching.tablemgt.impl.btree;

import com.pb.spectrum.matching.tablemgt.BTreeUtil;
import com.pb.spectrum.matching.tablemgt.ReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.RefreshDataProvider;
import com.pb.spectrum.matching.tablemgt.RefreshableReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.TableManagementRefreshableData;
import com.pb.spectrum.matching.tablemgt.TableOfContents;
import com.pb.spectrum.matching.tablemgt.WritableTableManagementData;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jdbm.RecordManager;

/**
 * BTreeTableManagementDataFactory is a class that uses the JDBM B+ Tree <br>
 * record manager for storing library data, together with a table of contents <br>
 * kept in the same record manager.
 */
@SuppressWarnings("WeakerAccess")
public class BTreeTableManagementDataFactory implements TableManagementRefreshableData {
    private String recordManagerName;
    private RecordManager recordManager;
    private File dataDir;
    private TableOfContents toc;
    private String libraryType;

    /**
     * Constructs a data factory to manage dictionary data.
     *
     * @param libraryType       Type of library
     * @param dataDir           Directory containing data
     * @param recordManagerName Disk-based record manager name
     * @throws TableManagementException
     */
    public BTreeTableManagementDataFactory(String libraryType, File dataDir, String recordManagerName) throws TableManagementException {
        this.libraryType = libraryType;
        this.dataDir = dataDir;
        // The record manager files live in this directory, so it has to exist before refresh()
        // opens them. If it cannot be created, construction fails here instead of failing later
        // inside JDBM.
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                throw new TableManagementException("Unable to create directory: " + dataDir);
            }
        }
        this.recordManagerName = recordManagerName;
        // Calling refresh() here means recordManager and toc are set before any getter can run.
        refresh();
    }

    /**
     * @see com.pb.spectrum.matching.tablemgt.TableManagementData#getReadableData(java.lang.String)
     */
    public ReadableTableManagementData getReadableData(String libraryName) throws TableManagementException {
        // Readers and writers get the record manager and table of contents current at the time of
        // the call. Objects made before a later refresh() keep the earlier, closed ones.
        return new BTreeReadableData(recordManager, libraryName, toc);
    }

    /**
     * @see TableManagementData#getWritableData(java.lang.String)
     */
    public WritableTableManagementData getWritableData(String libraryName) throws TableManagementException {
        return new BTreeWritableData(recordManager, libraryName, toc);
    }

    /**
     * @see TableManagementData#getRefreshableData(java.lang.String, RefreshDataProvider)
     */
    public RefreshableReadableTableManagementData getRefreshableData(String libraryName,
                                                                      RefreshDataProvider refreshProvider) throws TableManagementException {
        RefreshableReadableTableManagementData data = new RefreshableBTreeReadableData(recordManager, libraryName,
                refreshProvider, toc);
        Date lastModified = refreshProvider.getLastModified();
        Date lastRefreshed = toc.getLastModified(libraryName);
        // Refresh only when the provider reports a date newer than the one stored in the table of
        // contents. A null provider date never triggers a refresh. A missing entry always does.
        // Equal times skip the refresh.
        if (lastModified != null && (lastRefreshed == null || lastRefreshed.getTime() < lastModified.getTime())) {
            data.refresh();
            // The date is stored only after data.refresh() returns, so a refresh that throws
            // leaves the old date and is tried again on the next call.
            toc.setLastModified(libraryName, lastModified);
        }
        return data;
    }

    /**
     * Returns a list of JDBM database files that maintain library data.
     *
     * @return List<File>
     */
    public List<File> getFiles() {
        // JDBM keeps a log file and a data file. For example, the name "lib" gives lib.lg and
        // lib.db in dataDir.
        return Arrays.asList(new File(dataDir, recordManagerName + ".lg"), new File(dataDir, recordManagerName
                + ".db"));
    }

    /**
     * Gets table of contents from this library data factory
     *
     * @return table of contents
     */
    @Override
    public TableOfContents getTableOfContents() {
        return toc;
    }

    /**
     * @see com.pb.spectrum.matching.tablemgt.TableManagementData#removeData(java.lang.String)
     */
    public void removeData(String libraryName) throws TableManagementException {
        try {
            // The B-tree is deleted first. If that throws, the table of contents entry stays in
            // place.
            BTreeUtil.deleteBTree(recordManager, libraryName);
            toc.removeEntry(libraryName);
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }

    /**
     * Reconstructs the record manager and table of contents from disk. This method can
     * be used to refresh stale data objects.
     *
     * @throws TableManagementException
     */
    public void refresh() throws TableManagementException {
        try {
            // Both fields are replaced together, so the table of contents always sits on the
            // record manager held here. The earlier record manager is closed first.
            if (recordManager != null) {
                recordManager.close();
            }
            recordManager = BTreeUtil.createRecordManager(dataDir, recordManagerName);
            toc = new TableOfContentsBTree(libraryType,recordManager);
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }

    /**
     * Disposes of this factory's resources, making it inoperable.
     *
     * @throws TableManagementException
     */
    public void close() throws TableManagementException {
        try {
            recordManager.close();
        } catch (IOException e) {
            throw new TableManagementException(e);
        }
    }
}
