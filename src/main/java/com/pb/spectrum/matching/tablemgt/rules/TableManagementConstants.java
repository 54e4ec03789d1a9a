/*
 * Names shared by the table management rules and their factories.
 */
package com.pb.spectrum.matching.tablemgt.rules;

public class TableManagementConstants {
	 /**
	  *  Constants used by the table management rules.
	 */
	 public static final String OPEN_PARSER_SEMANTIC_ANALYSIS = "OpenParser Semantic Analysis";
	 public static final String ADVANCE_TRANSFORMER_SEMANTIC_ANALYSIS = "AdvTransformer Semantic Analysis";
	 
	 public static final String DQ_REFERENCE_TABLE = "DQ Reference Table";
	 public static final String OPEN_PARSER_REFERENCE_TABLE = "Open Parser Look-up";
	 public static final String ADVANCE_TRANSFORMER_REFERENCE_TABLE = "Advanced Transformer Look-up";
	 
	 /**
	  * Library names passed to TableManagementSemanticRule; they pick its display name and output
	  * field, and any other name falls back to the DQ reference table.
	  */
	 public static final String OPEN_PARSER = "OpenParser";
	 public static final String ADVANCE_TRANSFORMER = "AdvTransformer";
}
