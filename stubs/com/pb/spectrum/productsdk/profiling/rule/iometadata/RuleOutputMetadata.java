/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.HashMap;
import java.util.Map;

/** The output field a rule adds for each input field. */
public class RuleOutputMetadata {
    private final Map<String, String> outputFields = new HashMap<String, String>();

    public void addOutputField(String inputField, String outputField) {
        outputFields.put(inputField, outputField);
    }
}
