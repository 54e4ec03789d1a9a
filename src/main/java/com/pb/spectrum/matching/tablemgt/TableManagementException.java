package com.pb.spectrum.matching.tablemgt;

/**
 * Thrown when table management data can't be read, written or refreshed.
 */
public class TableManagementException extends Exception {
    public TableManagementException(String message) {
        super(message);
    }

    public TableManagementException(Throwable cause) {
        super(cause);
    }
}
