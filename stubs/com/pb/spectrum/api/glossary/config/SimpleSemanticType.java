/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.api.glossary.config;

import java.util.List;

/** A glossary semantic type with its tags. */
public class SimpleSemanticType {
    private final String name;
    private final String description;
    private final String dataType;
    private boolean usesDefaultRule;
    private List<String> tags;

    public SimpleSemanticType(String name, String description, String dataType) {
        this.name = name;
        this.description = description;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setUsesDefaultRule(boolean usesDefaultRule) {
        this.usesDefaultRule = usesDefaultRule;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
