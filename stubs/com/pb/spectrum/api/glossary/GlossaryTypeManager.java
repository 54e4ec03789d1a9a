/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.api.glossary;

import com.pb.spectrum.api.glossary.config.SimpleSemanticType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** An in-memory glossary of semantic types, by name. */
public class GlossaryTypeManager {
    private final Map<String, SimpleSemanticType> types = new LinkedHashMap<String, SimpleSemanticType>();

    public void registerTypeSpecification(SimpleSemanticType type) throws GlossaryTypeConfigurationException {
        if (types.containsKey(type.getName())) {
            throw new GlossaryTypeConfigurationException("Semantic type already registered: " + type.getName());
        }
        types.put(type.getName(), type);
    }

    public void unregisterTypeSpecification(String name) throws GlossaryTypeConfigurationException {
        if (types.remove(name) == null) {
            throw new GlossaryTypeConfigurationException("Unknown semantic type: " + name);
        }
    }

    public Collection<SimpleSemanticType> getTypeSpecifications() {
        return types.values();
    }
}
