/*
 * Names a library's dictionaries and gives each one as a lookup from a value to what is stored for
 * it.
 */
package com.pb.spectrum.matching.tablemgt.runtime;

import com.pb.spectrum.matching.tablemgt.TableManagementException;

import java.util.Collection;

/**
 * A library of dictionaries.
 */
public interface LibraryRuntime {
    Collection<String> getDictionaryNames() throws TableManagementException;

    DictionaryRuntime getDictionary(String dictionaryName) throws TableManagementException;
}
