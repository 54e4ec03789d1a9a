/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling;

public class ProfilingRuleProcessingException extends Exception {
    public ProfilingRuleProcessingException(Throwable cause) {
        super(cause);
    }
}
