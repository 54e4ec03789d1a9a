/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.deployable;

public enum RuleCategory {
    SEMANTIC
}
