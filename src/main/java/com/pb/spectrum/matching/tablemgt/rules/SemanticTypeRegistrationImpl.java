package com.pb.spectrum.matching.tablemgt.rules;

import com.pb.spectrum.api.glossary.GlossaryTypeConfigurationException;
import com.pb.spectrum.api.glossary.GlossaryTypeManager;
import com.pb.spectrum.api.glossary.config.SimpleSemanticType;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.SemanticTypeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registers glossary types only for the configured libraries. Glossary configuration errors are
 * logged, never thrown to the caller.
 */
public class SemanticTypeRegistrationImpl implements SemanticTypeRegistrationProvider {
	private Log log = LogFactory.getLog(this.getClass());
	private GlossaryTypeManager glossaryTypeManager = null;
	private List<String> libraries;
	private Map<String,String> synonymLibraries;
	 

	public void setGlossaryTypeManager(GlossaryTypeManager typeManager) {
		this.glossaryTypeManager = typeManager;
	}
	
	public void setLibraries(List<String> libraries) {
		this.libraries = libraries;
	}
	
	public void setSynonymLibraries(Map<String,String> synonymLibraries) {
		this.synonymLibraries = synonymLibraries;
	}

	/**
	 * Creates the Glossary Semantic Type for the dictionary and registers it under the supplied library,
	 * if that library is one of the configured libraries.
	 */
	@Override
	public void registerSemanticType(String libraryName, String dictionaryName) {
		// libraries must be set before this is called. A library that is not in the list is
		// ignored without notice.
		if (libraries.contains(libraryName)) {
			
			//Set the tag for the new semantic type; a configured synonym replaces the library name.
			String tagName = libraryName;
			// The synonym is used only when the map exists and holds a non-null value for this
			// library.
			if(synonymLibraries != null && synonymLibraries.get(libraryName) != null) {
				tagName = synonymLibraries.get(libraryName);
			}
				
			// The name is libraryName, "_", then the cleaned dictionary name.
			// unregisterSemanticType and TableManagementSemanticRule build the same string, so all
			// three must stay in step.
			String semanticTypeName = libraryName+"_"+StringUtils.removeSpecialCharacters(dictionaryName);
			//Generate some simple descriptions that uses spaces between the words based on camel case.
			String descriptions = String.format("%s that represents a Semantic type", StringUtils.splitCamelCase(dictionaryName));
			
			//Registering the new semantic type under the tag.
			SemanticTypeInfo semanticTypeInfo = new SemanticTypeInfo(semanticTypeName, descriptions, "string");
			
			List<String> tags = new ArrayList<String>();
			tags.add(tagName);
			
			registerSemanticType(semanticTypeInfo, tags);
		}
	}
	
	/**
	 * Removes the Glossary Semantic Type that is associated with the dictionary.
	 */
	@Override
	public void unregisterSemanticType(String libraryName, String dictionaryName) {
		try {
			if (libraries.contains(libraryName)) {
				// The type name uses the library name, not the synonym tag, so it matches the name
				// given at registration.
				glossaryTypeManager.unregisterTypeSpecification(libraryName+"_"+StringUtils.removeSpecialCharacters(dictionaryName));
			}
		}
		catch (GlossaryTypeConfigurationException glossaryTypeConfigurationException) {
			// A failed removal is only logged; the caller sees no exception.
			log.error(glossaryTypeConfigurationException.getMessage());
		}
	}


	@Override
	public void registerSemanticType(String libraryName, Collection<String> dictionaryNames) {
		if (libraries.contains(libraryName)) {
			//Set the tag for the new semantic types; a configured synonym replaces the library name.
			String tagName = libraryName;
			if(synonymLibraries != null && synonymLibraries.get(libraryName) != null) {
				tagName = synonymLibraries.get(libraryName);
			}
				
			// Each dictionary is registered on its own, so an error on one is logged and the rest
			// still go ahead. An empty collection registers nothing.
			for (String dictionaryName : dictionaryNames) {
				String semanticTypeName = libraryName+"_"+StringUtils.removeSpecialCharacters(dictionaryName);
				//Generate some simple descriptions that uses spaces between the words based on camel case.
				String descriptions = String.format("%s that represents a Semantic type", StringUtils.splitCamelCase(dictionaryName));
				
				//Registering the new semantic type under the tag.
				SemanticTypeInfo semanticTypeInfo = new SemanticTypeInfo(semanticTypeName, descriptions, "string");
				
				// Each type gets its own tag list.
				List<String> tags = new ArrayList<String>();
				tags.add(tagName);
				
				registerSemanticType(semanticTypeInfo, tags);
			}
		}
	}

	/**
	 * Registers a simple semantic type built from the given info with the given tags.
	 * Configuration errors are logged.
	 *
	 * @param semanticTypeInfo name, description and data type of the semantic type
	 * @param tags tags attached to the semantic type
	 */
	private void registerSemanticType(SemanticTypeInfo semanticTypeInfo, List<String> tags) {
		SimpleSemanticType typeSpec = new SimpleSemanticType(semanticTypeInfo.getName(), semanticTypeInfo.getDescription(), semanticTypeInfo.getDataType());
		typeSpec.setUsesDefaultRule(false);
		typeSpec.setTags(tags);
		try {
			glossaryTypeManager.registerTypeSpecification(typeSpec);
		}
		catch (GlossaryTypeConfigurationException glossaryTypeConfigurationException) {
			log.error(glossaryTypeConfigurationException.getMessage());
		}
	}

}
