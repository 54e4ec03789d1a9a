/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.List;

/** An option holding the names selected for it. */
public class CollectionRuleOptionValue implements RuleOptionValue {
    private final List<String> value;

    public CollectionRuleOptionValue(List<String> value) {
        this.value = value;
    }

    public List<String> getValue() {
        return value;
    }
}
