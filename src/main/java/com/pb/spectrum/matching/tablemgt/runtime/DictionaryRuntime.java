package com.pb.spectrum.matching.tablemgt.runtime;

import com.pb.spectrum.matching.tablemgt.TableManagementException;

/**
 * A dictionary of a library.
 */
public interface DictionaryRuntime {
    /**
     * @return the value stored for value, or null where the dictionary lacks it
     */
    String get(String value) throws TableManagementException;
}
