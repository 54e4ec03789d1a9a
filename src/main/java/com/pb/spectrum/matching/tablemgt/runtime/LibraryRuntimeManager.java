package com.pb.spectrum.matching.tablemgt.runtime;

import com.pb.spectrum.matching.tablemgt.TableManagementException;

import java.io.IOException;

/**
 * Gives the libraries that the rules read.
 */
public interface LibraryRuntimeManager {
    LibraryRuntime getLibrary(String libraryName) throws TableManagementException, IOException;
}
