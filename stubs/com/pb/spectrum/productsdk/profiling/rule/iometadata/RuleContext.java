/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.Map;

/** The input columns, name to type, and the options a rule runs with. */
public class RuleContext {
    private final Map<String, String> inputFieldsSchema;
    private final Map<String, RuleOptionValue> options;

    public RuleContext(Map<String, String> inputFieldsSchema, Map<String, RuleOptionValue> options) {
        this.inputFieldsSchema = inputFieldsSchema;
        this.options = options;
    }

    public Map<String, String> getInputFieldsSchema() {
        return inputFieldsSchema;
    }

    public Map<String, RuleOptionValue> getOptions() {
        return options;
    }
}
