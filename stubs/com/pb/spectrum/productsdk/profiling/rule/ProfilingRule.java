/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.rule;

import com.g1.dcg.stage.DataMap;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleProcessingException;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutput;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputField;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputMetadata;

import java.util.List;

/** A rule the server runs on each row of the profiled columns. */
public interface ProfilingRule {
    String getDisplayName();

    RuleOutputMetadata init(RuleContext ruleContext) throws ProfilingRuleProcessingException;

    RuleOutput processValue(DataMap dataMap) throws ProfilingRuleProcessingException;

    List<RuleOutputField> getRuleOutputFields();
}
