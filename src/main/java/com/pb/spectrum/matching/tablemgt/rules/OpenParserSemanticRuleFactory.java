/*
 * Supplies the profiling framework with OpenParser semantic rules. The annotations declare the
 * rule's name, description key and two aggregators. newInstance creates a
 * TableManagementSemanticRule that looks values up in the OpenParser library.
 */
package com.pb.spectrum.matching.tablemgt.rules;

import com.pb.spectrum.matching.tablemgt.runtime.LibraryRuntimeManager;
import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.deployable.ProfilingRuleMetadata;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregator;
import com.pb.spectrum.productsdk.profiling.deployable.RuleCategory;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRuleFactory;

/**
 * The semantic-type aggregator and the validity aggregator both read
 * OPEN_PARSER_SEMANTIC_CATEGORY, the output field the rule uses when its library name is
 * OpenParser.
 */
@Deployable(name = "OpenParser Semantic Analysis")
@ProfilingRuleMetadata(description = RuleUserInterfaceIds.OPEN_PARSER_SEMANTIC_RULE_DESC, category = RuleCategory.SEMANTIC,
        selected = false, aggregatorInfo = { @RuleAggregator(aggregatorName = "OpenParser_SemanticRule_Semantic",
        aggregatorType = AggregatorType.SemanticTypeAggregator, ruleFieldName = TableManagementSemanticRule.OPEN_PARSER_SEMANTIC_CATEGORY, chartType = ChartsType.None,
        labelId = RuleUserInterfaceIds.OPEN_PARSER_SEMANTIC_RULE_SEMANTIC), @RuleAggregator(aggregatorName = "OpenParser_SemanticRule_Validity",
        aggregatorType = AggregatorType.ValidityAggregator, ruleFieldName = TableManagementSemanticRule.OPEN_PARSER_SEMANTIC_CATEGORY,
        chartType = ChartsType.None, 
        labelId = RuleUserInterfaceIds.OPEN_PARSER_SEMANTIC_RULE_SEMANTIC) })
public class OpenParserSemanticRuleFactory implements ProfilingRuleFactory {
    private LibraryRuntimeManager libraryManager = null;

    // Must run before newInstance, because the manager is passed into each rule at creation and is
    // not updated later.
    public void setLibraryManager(LibraryRuntimeManager libMgr) {
        this.libraryManager = libMgr;
    }

    @Override
    public ProfilingRule newInstance() {
        // A fresh rule per call keeps each rule's column list and cached library apart.
        return new TableManagementSemanticRule(libraryManager, TableManagementConstants.OPEN_PARSER);
    }
}
