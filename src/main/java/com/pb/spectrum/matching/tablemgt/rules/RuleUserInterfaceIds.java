/*
 * Message keys for the labels and descriptions named in the semantic rule factories' annotations,
 * each joined from fixed prefixes. For example, ADVANCE_TRANSFORMER_SEMANTIC_RULE_SEMANTIC becomes
 * pb.metadata.profiling.server.stats.advtransformersemanticrulesemantic.
 */
package com.pb.spectrum.matching.tablemgt.rules;

public class RuleUserInterfaceIds {
	
	private static final String PROFILING_ID = "pb.metadata.profiling.server.";
	private static final String STATS_ID = "stats.";
	private static final String DESCRIPTION_ID = "description.";
	private static final String RULES_ID = "rules.";

	public static final String ADVANCE_TRANSFORMER_SEMANTIC_RULE_SEMANTIC = PROFILING_ID	+ 
			STATS_ID + "advtransformersemanticrulesemantic";
	/**
	 * Description keys insert rules. and description. where label keys use stats.
	 */
	public static final String ADVANCE_TRANSFORMER_SEMANTIC_RULE_DESC = PROFILING_ID + 
			RULES_ID + DESCRIPTION_ID + "advtransformersemanticruledescription";

	public static final String OPEN_PARSER_SEMANTIC_RULE_SEMANTIC = PROFILING_ID	+ 
			STATS_ID + "openparsersemanticrulesemantic";
	public static final String OPEN_PARSER_SEMANTIC_RULE_DESC = PROFILING_ID + 
			RULES_ID + DESCRIPTION_ID + "openparsersemanticruledescription";

}
