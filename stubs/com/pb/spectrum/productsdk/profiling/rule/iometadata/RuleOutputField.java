/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;

/** A named, typed field that a rule writes. */
public class RuleOutputField {
    private final String name;
    private final ProfilingRuleOutputFieldType type;

    public RuleOutputField(String name, ProfilingRuleOutputFieldType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
