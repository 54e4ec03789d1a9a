/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.api.glossary;

public class GlossaryTypeConfigurationException extends Exception {
    public GlossaryTypeConfigurationException(String message) {
        super(message);
    }
}
