/*
 * Supplies the profiling framework with Advanced Transformer semantic rules. The annotations
 * register the rule with its name, its description key and two aggregators over its output field.
 * newInstance builds a TableManagementSemanticRule bound to the AdvTransformer library.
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
 * Both aggregators read ADVANCE_TRANSFORMER_SEMANTIC_CATEGORY, which is the field name
 * getRuleOutputFieldName returns for the AdvTransformer library, so the aggregators see the rule's
 * output.
 */
@Deployable(name = "AdvTransformer Semantic Analysis")
@ProfilingRuleMetadata(description = RuleUserInterfaceIds.ADVANCE_TRANSFORMER_SEMANTIC_RULE_DESC, category = RuleCategory.SEMANTIC,
        selected = false, aggregatorInfo = { @RuleAggregator(aggregatorName = "AdvTransformer_SemanticRule_Semantic",
        aggregatorType = AggregatorType.SemanticTypeAggregator, ruleFieldName = TableManagementSemanticRule.ADVANCE_TRANSFORMER_SEMANTIC_CATEGORY, chartType = ChartsType.None,
        labelId = RuleUserInterfaceIds.ADVANCE_TRANSFORMER_SEMANTIC_RULE_SEMANTIC), @RuleAggregator(aggregatorName = "AdvTransformer_SemanticRule_Validitiy",
        aggregatorType = AggregatorType.ValidityAggregator, ruleFieldName = TableManagementSemanticRule.ADVANCE_TRANSFORMER_SEMANTIC_CATEGORY,
        chartType = ChartsType.None,
        labelId = RuleUserInterfaceIds.ADVANCE_TRANSFORMER_SEMANTIC_RULE_SEMANTIC) })
public class AdvanceTransformerSemanticRuleFactory implements ProfilingRuleFactory {
    private LibraryRuntimeManager libraryManager = null;

    // Has to be called before newInstance, since each rule is handed whatever manager this field
    // holds at that moment, null included.
    public void setLibraryManager(LibraryRuntimeManager libMgr) {
        this.libraryManager = libMgr;
    }

    @Override
    public ProfilingRule newInstance() {
        // Each call returns a new rule, so no two rule instances share input columns, selected
        // dictionaries or the cached library.
        return new TableManagementSemanticRule(libraryManager, TableManagementConstants.ADVANCE_TRANSFORMER);
    }
}
