package com.pb.spectrum.matching.tablemgt.configuration;

/**
 * Gives the configuration of the libraries; LocalBaseDataProviderFactory holds one.
 */
public interface LibraryConfigurationProvider {
}
