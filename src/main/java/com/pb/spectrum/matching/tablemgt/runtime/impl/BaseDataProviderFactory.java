package com.pb.spectrum.matching.tablemgt.runtime.impl;

import com.pb.spectrum.matching.tablemgt.runtime.TableManagementRuntimeException;

/**
 * Finds the base data of a library type.
 */
public interface BaseDataProviderFactory {
    BaseDataProvider getBaseDataProvider(String libraryType) throws TableManagementRuntimeException;
}
