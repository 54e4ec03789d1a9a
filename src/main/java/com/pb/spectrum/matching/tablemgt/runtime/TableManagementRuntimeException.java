package com.pb.spectrum.matching.tablemgt.runtime;

import com.pb.spectrum.matching.tablemgt.TableManagementException;

/**
 * Thrown when the library runtime can't find or read its data.
 */
public class TableManagementRuntimeException extends TableManagementException {
    public TableManagementRuntimeException(String message) {
        super(message);
    }

    public TableManagementRuntimeException(Throwable cause) {
        super(cause);
    }
}
