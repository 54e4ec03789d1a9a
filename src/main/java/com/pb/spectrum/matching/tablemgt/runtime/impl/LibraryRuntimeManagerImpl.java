/*
 * Turns the table management data into library runtimes. Each getLibrary call asks for the
 * library's refreshable data with the base data provider of the one library type. That call may
 * first reload the working copy when the base data is newer. The returned runtime and its
 * dictionaries read that data on every call.
 */
package com.pb.spectrum.matching.tablemgt.runtime.impl;

import com.pb.spectrum.matching.tablemgt.ReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.TableManagementData;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.runtime.DictionaryRuntime;
import com.pb.spectrum.matching.tablemgt.runtime.LibraryRuntime;
import com.pb.spectrum.matching.tablemgt.runtime.LibraryRuntimeManager;

import java.util.Collection;

/**
 * Answers libraries from their working copy in the table management data, refreshed from the
 * base data of one library type when that is newer.
 */
public class LibraryRuntimeManagerImpl implements LibraryRuntimeManager {
    private final TableManagementData tableManagementData;
    private final BaseDataProviderFactory baseDataProviderFactory;
    private final String libraryType;

    public LibraryRuntimeManagerImpl(TableManagementData tableManagementData,
                                     BaseDataProviderFactory baseDataProviderFactory, String libraryType) {
        this.tableManagementData = tableManagementData;
        this.baseDataProviderFactory = baseDataProviderFactory;
        this.libraryType = libraryType;
    }

    @Override
    public LibraryRuntime getLibrary(String libraryName) throws TableManagementException {
        // The base data provider is looked up again on each getLibrary call, so each call may
        // refresh the working copy.
        final ReadableTableManagementData data = tableManagementData.getRefreshableData(libraryName,
                baseDataProviderFactory.getBaseDataProvider(libraryType));
        return new LibraryRuntime() {
            @Override
            public Collection<String> getDictionaryNames() throws TableManagementException {
                return data.getDictionaryNames();
            }

            @Override
            public DictionaryRuntime getDictionary(final String dictionaryName) {
                // Nothing is cached and the name is not checked: each lookup reads the data, and a
                // dictionary the library lacks gives null for every value.
                return value -> data.get(dictionaryName, value);
            }
        };
    }
}
