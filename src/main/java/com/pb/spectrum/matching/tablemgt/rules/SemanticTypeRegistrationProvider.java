package com.pb.spectrum.matching.tablemgt.rules;

import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;

import java.util.Collection;

/**
 * Exposed as a remote bean sent point-to-point to configuration nodes. Because async is false, the
 * caller waits for the call to finish.
 */
@RemoteManager (beanName = "PROF.Glossary.SemanticTypeRegistrationProvider", nodeType = NodeFilter.Configuration, destinationType = MessageType.PointToPoint, async = false)
public interface SemanticTypeRegistrationProvider {
	/**
	 * Creates the Glossary Semantic Type for a dictionary and registers it under the supplied library.
	 */
	public void registerSemanticType(String libraryName, String dictionaryName);
	
	/**
	 * Removes the Glossary Semantic Type that is associated with the dictionary.
	 */
	public void unregisterSemanticType(String libraryName, String dictionaryName);
	
	/**
	 * Creates the Glossary Semantic Types for a set of dictionaries and registers them under the supplied library.
	 */
	public void registerSemanticType(String libraryName, Collection<String> dictionaryNames);
}
