/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.profiling.deployable;

import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.productsdk.profiling.ChartsType;

/** An aggregator over one output field of a rule. */
public @interface RuleAggregator {
    String aggregatorName();

    AggregatorType aggregatorType();

    String ruleFieldName();

    ChartsType chartType();

    String labelId();
}
