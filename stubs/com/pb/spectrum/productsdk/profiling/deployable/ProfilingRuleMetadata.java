/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.deployable;

/** Describes a profiling rule to the server. */
public @interface ProfilingRuleMetadata {
    String description();

    RuleCategory category();

    boolean selected();

    RuleAggregator[] aggregatorInfo();
}
