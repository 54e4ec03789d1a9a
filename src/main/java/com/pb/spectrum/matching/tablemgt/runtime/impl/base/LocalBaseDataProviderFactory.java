/*
 * Finds a library type's base data files in a local directory and wraps them in a
 * LocalBaseDataProvider. Each file name is built as prefix + library type + suffix, ending in
 * ".db" or ".lg". Both files must exist, or getBaseDataProvider throws a
 * TableManagementRuntimeException. A remote downloader, given through the longer constructors, can
 * fetch files into the same directory.
 */
package com.pb.spectrum.matching.tablemgt.runtime.impl.base;

import com.pb.spectrum.api.remoting.download.RemoteFileDownloader;
import com.pb.spectrum.matching.tablemgt.configuration.LibraryConfigurationProvider;
import com.pb.spectrum.matching.tablemgt.runtime.TableManagementRuntimeException;
import com.pb.spectrum.matching.tablemgt.runtime.impl.BaseDataProvider;
import com.pb.spectrum.matching.tablemgt.runtime.impl.BaseDataProviderFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalBaseDataProviderFactory implements BaseDataProviderFactory {

    private static final Logger logger = LoggerFactory.getLogger(LocalBaseDataProviderFactory.class);

    private String filePrefix;
    private String fileSuffix;
    private File dataDir;
    private LibraryConfigurationProvider libraryConfigurationProvider;
    private RemoteFileDownloader remoteFileDownloader;

    /**
     * The string path is turned into a File. The configuration provider and downloader are left
     * null with these two constructors.
     */
    public LocalBaseDataProviderFactory(String dataDir, String filePrefix, String fileSuffix) {
        this(new File(dataDir),filePrefix,fileSuffix);
    }

    public LocalBaseDataProviderFactory(File dataDir, String filePrefix, String fileSuffix) {
        this.dataDir = dataDir;
        this.filePrefix = filePrefix;
        this.fileSuffix = fileSuffix;
    }

    public LocalBaseDataProviderFactory(
            LibraryConfigurationProvider libraryConfigurationProvider, RemoteFileDownloader remoteFileDownloader,
            String dataDir, String filePrefix, String fileSuffix) {
        this(libraryConfigurationProvider, remoteFileDownloader, new File(dataDir),filePrefix,fileSuffix);
    }

    public LocalBaseDataProviderFactory(
            LibraryConfigurationProvider libraryConfigurationProvider, RemoteFileDownloader remoteFileDownloader,
            File dataDir, String filePrefix, String fileSuffix) {
        this.libraryConfigurationProvider = libraryConfigurationProvider;
        this.remoteFileDownloader = remoteFileDownloader;
        this.dataDir = dataDir;
        this.filePrefix = filePrefix;
        this.fileSuffix = fileSuffix;
    }


    @Override
    public BaseDataProvider getBaseDataProvider(String libraryType) throws TableManagementRuntimeException {
        // For example, prefix "base_", type "Name" and suffix "_x" give base_Name_x.db and
        // base_Name_x.lg inside dataDir.
        File dbFile = new File(dataDir, filePrefix + libraryType + fileSuffix + ".db");
        File lgFile = new File(dataDir, filePrefix + libraryType + fileSuffix  + ".lg");
        try {
            // The .db file is checked before the .lg file, so when both are missing only the .db
            // path is reported.
            if (!dbFile.exists()) {
                throw new TableManagementRuntimeException("Unable to find base db file: "+dbFile.getCanonicalPath());
            }
            if (!lgFile.exists()) {
                throw new TableManagementRuntimeException("Unable to find base lg file: "+lgFile.getCanonicalPath());
            }
            return new LocalBaseDataProvider(dbFile, lgFile);
        } catch (IOException e) {
            throw new TableManagementRuntimeException(e);
        }
    }

    /**
     * Each key is the file name to write in dataDir and its value is the URL. The first failing
     * download stops the loop, and files already downloaded stay in place.
     */
    private void downloadFiles(Map<String, String> fileToUrlMap) throws Exception {
        for (String filename : fileToUrlMap.keySet()) {
            remoteFileDownloader.downloadFile(fileToUrlMap.get(filename), dataDir.getCanonicalPath(), filename);
            logger.info("Downloaded " + filename);
        }
    }
}
