/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a rule gives for one row: input field to output field to value. */
public class RuleOutput {
    private final Map<String, Map<String, Object>> outputs = new LinkedHashMap<String, Map<String, Object>>();

    public void addOutput(String inputField, String outputField, Object value) {
        if (!outputs.containsKey(inputField)) {
            outputs.put(inputField, new LinkedHashMap<String, Object>());
        }
        outputs.get(inputField).put(outputField, value);
    }

    public Map<String, Map<String, Object>> getOutputs() {
        return outputs;
    }
}
