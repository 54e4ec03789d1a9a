/*
 * A profiling rule that tags each value of the chosen input columns with the dictionaries of one
 * library that contain that value. init records the columns from the input schema and the
 * dictionaries chosen in the potentialFields option. processValue then loads the library once and,
 * for each column, looks the value up in every chosen dictionary. Category names are the library
 * name, an underscore and the cleaned dictionary name, the same form SemanticTypeRegistrationImpl
 * uses when it registers glossary types, so the results line up with those types.
 */
package com.pb.spectrum.matching.tablemgt.rules;

import com.g1.dcg.stage.DataMap;
import com.pb.spectrum.matching.tablemgt.TableManagementException;
import com.pb.spectrum.matching.tablemgt.runtime.DictionaryRuntime;
import com.pb.spectrum.matching.tablemgt.runtime.LibraryRuntime;
import com.pb.spectrum.matching.tablemgt.runtime.LibraryRuntimeManager;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleProcessingException;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.CollectionRuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutput;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputField;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputMetadata;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TableManagementSemanticRule implements ProfilingRule {
    private Log log = LogFactory.getLog(this.getClass());
    
	//List of potential category.
	static final String TABLE_MANAGEMENT_SEMANTIC_CATEGORY = "Table Management Semantic Category";
	/**
	 * The factories' aggregator annotations refer to these constants, so this text is the output
	 * field name the aggregators read.
	 */
	static final String ADVANCE_TRANSFORMER_SEMANTIC_CATEGORY = "Adv Tranformer Semantic Category";
	static final String OPEN_PARSER_SEMANTIC_CATEGORY = "Open Parser Semantic Category";
	
	//Collections used to store Valid column list and potential fields.
	private List<String> supportedInputColumns = new ArrayList<String>();
	private Map<String,String> potentialFields = new HashMap<String,String>();
	/**
	 * Stays null until init finds a collection-valued potentialFields option; while it is null,
	 * processValue adds no output.
	 */
	private List<String> selectedFields;
	
	private LibraryRuntimeManager libraryRuntimeManager;
	private String libraryName;
	/**
	 * Filled by loadLibrary on first use and kept for the life of the rule.
	 */
	LibraryRuntime library;
	
	TableManagementSemanticRule(LibraryRuntimeManager libraryRuntimeManager, String libraryName) {
		this.libraryRuntimeManager = libraryRuntimeManager;
		this.libraryName = libraryName;
	}
	
	/** {@inheritDoc} */
	public String getDisplayName() {
	    // A null or unknown library name falls through to the DQ reference table display name.
	    if(TableManagementConstants.ADVANCE_TRANSFORMER.equals(libraryName))
	    	return TableManagementConstants.ADVANCE_TRANSFORMER_REFERENCE_TABLE;
	    else if(TableManagementConstants.OPEN_PARSER.equals(libraryName)) {
	    	return TableManagementConstants.OPEN_PARSER_REFERENCE_TABLE;
	    } else {
	    	return TableManagementConstants.DQ_REFERENCE_TABLE;
	    }
	}

	@Override
	public RuleOutputMetadata init(RuleContext ruleContext) throws ProfilingRuleProcessingException {

		RuleOutputMetadata ruleOutputMetadata = new RuleOutputMetadata();
		Map<String, String> inputSchema = ruleContext.getInputFieldsSchema();
		// Every input column is given the same output field name, chosen by library.
		String finalRuleOutputFieldName = getRuleOutputFieldName();

		//Get the list of Column selected by User on Top of which Rule runs.
		for (Map.Entry<String, String> entry : inputSchema.entrySet()) {
			ruleOutputMetadata.addOutputField(entry.getKey(), finalRuleOutputFieldName);
			// The list is appended to without being cleared, so it holds the columns from every
			// schema passed to init.
			supportedInputColumns.add(entry.getKey());
		}

		if(null != ruleContext.getOptions().get("potentialFields")) {
            RuleOptionValue potentialFieldsOption = ruleContext.getOptions().get("potentialFields");
            // An option value of any other type is ignored, leaving selectedFields unset.
            if( potentialFieldsOption instanceof CollectionRuleOptionValue){
                selectedFields= ((CollectionRuleOptionValue)potentialFieldsOption).getValue();
            }
        }
		return ruleOutputMetadata;
	}

	@Override
	public RuleOutput processValue(DataMap dataMap) throws ProfilingRuleProcessingException {
		try {
			// Loading here makes a load failure surface per value as a processing exception; once
			// the library is loaded, later calls return at once.
			loadLibrary(libraryName);
		} catch (TableManagementException e) {
			throw new ProfilingRuleProcessingException(e);
		}
		RuleOutput ruleOutput = new RuleOutput();

		//Get the column data selected by user and get its value from provided data.
		for (String supportedColumn : supportedInputColumns) {
			Object value = dataMap.get(supportedColumn);
			// Null values produce no entry for the column, but a value found in no dictionary
			// still produces an entry with an empty list.
			if(null != value) {
				if(null != selectedFields) {
					ruleOutput.addOutput(supportedColumn, getRuleOutputFieldName(), getMatchedTableCategories(value.toString()));
				}
			}
		}
		return ruleOutput;
	}

	@Override
	public List<RuleOutputField> getRuleOutputFields() {
		List<RuleOutputField> ruleOutputFieldList = new ArrayList<RuleOutputField>();
		ruleOutputFieldList.add(new RuleOutputField(getRuleOutputFieldName(), ProfilingRuleOutputFieldType.String));
		return ruleOutputFieldList;
	}

	public Map<String,String> getPotentialFields()
	{
		return this.potentialFields;
	}
	
	/**
	 * The keys are the library's dictionary names and the empty values are placeholders. A load
	 * failure is only logged and leaves the map unchanged.
	 */
	public void initializePotentialFields()
	{
		try {
			//Get the library from the library runtime manager.
			loadLibrary(libraryName);
			
			//Get the dictionary name from the library.
			for (String table : library.getDictionaryNames()) {
				potentialFields.put(table, "");
			}
		} catch (TableManagementException e) {
			log.error(e.getMessage());
		}
	}
	
	private List<String> getMatchedTableCategories(String value) {
	    List<String> categories = new ArrayList<String>();
	    for (String table : selectedFields) {
	        try {
                // A dictionary that cannot be fetched is logged and skipped, so the remaining
                // selected dictionaries still contribute.
                DictionaryRuntime dictionary = library.getDictionary(table);
                if(dictionary.get(value) != null){
                		// Example: for library OpenParser, a hit adds OpenParser_ followed by the
                		// dictionary name after StringUtils strips special characters.
                		categories.add(libraryName+"_"+StringUtils.removeSpecialCharacters(table));
                }
            } catch (TableManagementException e) {
                log.error(e.getMessage());
            }
	    }
	    return categories;
	}
	
	private String getRuleOutputFieldName()
	{
		String ruleOutputFieldName = TABLE_MANAGEMENT_SEMANTIC_CATEGORY;
		if(TableManagementConstants.ADVANCE_TRANSFORMER.equals(libraryName)) {
	    	ruleOutputFieldName = ADVANCE_TRANSFORMER_SEMANTIC_CATEGORY;
	    }
	    else if(TableManagementConstants.OPEN_PARSER.equals(libraryName)) {
	    	ruleOutputFieldName = OPEN_PARSER_SEMANTIC_CATEGORY;
	    }

		return ruleOutputFieldName;
	}
	
	private void loadLibrary(String libraryName) throws TableManagementException {
		// The library is fetched only while the field is null; if getLibrary throws, the field
		// stays null and the next call tries again.
		if (this.library == null) {
			try {
				library = libraryRuntimeManager.getLibrary(libraryName);
			} catch (IOException e) {
				throw new TableManagementException(e);
			}
		}
	}
}
