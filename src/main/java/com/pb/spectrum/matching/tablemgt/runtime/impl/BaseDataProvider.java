package com.pb.spectrum.matching.tablemgt.runtime.impl;

import com.pb.spectrum.matching.tablemgt.RefreshDataProvider;

/**
 * Base data: the source that refreshes a library's working copy.
 */
public interface BaseDataProvider extends RefreshDataProvider {
}
