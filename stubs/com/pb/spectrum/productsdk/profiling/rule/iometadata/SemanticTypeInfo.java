/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

/** Name, description and data type of a semantic type. */
public class SemanticTypeInfo {
    private final String name;
    private final String description;
    private final String dataType;

    public SemanticTypeInfo(String name, String description, String dataType) {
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

    public String getDataType() {
        return dataType;
    }
}
