/*
 * Tests the semantic profiling rules that tag a column value with each dictionary of a
 * table-management library that holds it, and the registration of one glossary semantic type per
 * dictionary. Before each test, two libraries with the same dictionaries are written into a
 * temporary base folder, and a manager is built over a BTree work folder and that base. A rule
 * gets the manager from a factory setter or its constructor, then needs init with the input
 * columns and the potentialFields option before processValue is called on each row.
 */
package com.pb.spectrum.matching.tablemgt.rules;

import static com.pb.spectrum.matching.tablemgt.TestStores.writeLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.g1.dcg.stage.DataMap;
import com.pb.spectrum.api.glossary.GlossaryTypeManager;
import com.pb.spectrum.api.glossary.config.SimpleSemanticType;
import com.pb.spectrum.matching.tablemgt.impl.btree.BTreeTableManagementDataFactory;
import com.pb.spectrum.matching.tablemgt.runtime.impl.LibraryRuntimeManagerImpl;
import com.pb.spectrum.matching.tablemgt.runtime.impl.base.LocalBaseDataProviderFactory;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleProcessingException;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.CollectionRuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOptionValue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TableManagementSemanticRuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LibraryRuntimeManagerImpl manager;

    @Before
    public void writeLibraries() throws Exception {
        File base = folder.newFolder("base");
        for (String library : Arrays.asList("OpenParser", "AdvTransformer")) {
            // Both libraries get the same entries: Lee is in GivenNames and Sur-names, while Ann
            // is only in GivenNames.
            writeLibrary(base, "base_type", 1000000L, library, "GivenNames", "Ann", "GivenNames", "Lee", "Sur-names", "Lee");
        }
        // The base provider looks for prefix + type + suffix, so "base_" + "type" + "" gives
        // base_type, the name writeLibrary wrote to.
        manager = new LibraryRuntimeManagerImpl(new BTreeTableManagementDataFactory("type", folder.newFolder("work"), "work"),
                new LocalBaseDataProviderFactory(base, "base_", ""), "type");
    }

    @Test
    public void rulesOfBothFactoriesTagValues() throws Exception {
        OpenParserSemanticRuleFactory openParser = new OpenParserSemanticRuleFactory();
        openParser.setLibraryManager(manager);
        AdvanceTransformerSemanticRuleFactory advTransformer = new AdvanceTransformerSemanticRuleFactory();
        advTransformer.setLibraryManager(manager);
        assertTags(openParser.newInstance(), "OpenParser", "Open Parser Look-up", "Open Parser Semantic Category");
        assertTags(advTransformer.newInstance(), "AdvTransformer", "Advanced Transformer Look-up", "Adv Tranformer Semantic Category");

        // Without the potentialFields option nothing is tagged.
        ProfilingRule rule = openParser.newInstance();
        // The options map is empty, so potentialFields is absent and the rule selects no
        // dictionary.
        rule.init(new RuleContext(Collections.singletonMap("Name", "string"), new HashMap<String, RuleOptionValue>()));
        // With no dictionary selected, the row gets no output at all, not even an empty tag list.
        assertTrue(rule.processValue(row("Lee")).getOutputs().isEmpty());
    }

    /**
     * JUnit passes if either init or processValue throws, so this test does not pin which call
     * reports the failed load.
     */
    @Test(expected = ProfilingRuleProcessingException.class)
    public void aLibraryThatFailsToLoadIsAnError() throws Exception {
        // There is no base data in the root folder.
        ProfilingRule rule = new TableManagementSemanticRule(new LibraryRuntimeManagerImpl(new BTreeTableManagementDataFactory(
                "type", folder.newFolder("other"), "work"), new LocalBaseDataProviderFactory(folder.getRoot(), "base_", ""), "type"), "OpenParser");
        // The setup put its base files in root/base, so the provider over the root folder finds no
        // base_type files.
        rule.init(new RuleContext(Collections.singletonMap("Name", "string"), Collections.<String, RuleOptionValue>singletonMap(
                "potentialFields", new CollectionRuleOptionValue(Arrays.asList("GivenNames")))));
        rule.processValue(row("Lee"));
    }

    /**
     * Runs the same checks against whichever library a rule was made for.
     */
    private void assertTags(ProfilingRule rule, String library, String displayName, String field) throws Exception {
        assertEquals(displayName, rule.getDisplayName());
        assertEquals(field, rule.getRuleOutputFields().get(0).getName());
        Map<String, RuleOptionValue> options = Collections.<String, RuleOptionValue>singletonMap("potentialFields",
                new CollectionRuleOptionValue(Arrays.asList("GivenNames", "Sur-names")));
        rule.init(new RuleContext(Collections.singletonMap("Name", "string"), options));
        // Lee is in both selected dictionaries, so it gets two tags in dictionary order, and the
        // hyphen is dropped from the tag: Sur-names gives OpenParser_Surnames.
        assertEquals(Arrays.asList(library + "_GivenNames", library + "_Surnames"), tags(rule, "Lee", field));
        // A value found in no dictionary still gets the output field, holding an empty list.
        assertEquals(Collections.emptyList(), tags(rule, "Bob", field));
        // A null value gives no output for the column, unlike Bob, which gets an empty list.
        assertTrue(rule.processValue(row(null)).getOutputs().isEmpty());
    }

    private Object tags(ProfilingRule rule, String value, String field) throws Exception {
        // Throws NullPointerException if the rule wrote nothing for the Name column, so call it
        // only for non-null values.
        return rule.processValue(row(value)).getOutputs().get("Name").get(field);
    }

    private DataMap row(String value) {
        DataMap row = new DataMap();
        // The column name matches the single input column declared in each RuleContext.
        row.put("Name", value);
        return row;
    }

    @Test
    public void potentialFieldsAreTheLibrarysDictionaries() {
        TableManagementSemanticRule rule = new TableManagementSemanticRule(manager, "OpenParser");
        rule.initializePotentialFields();
        // Potential fields keep the dictionary names as stored, hyphen included, unlike the tags.
        assertEquals(new HashSet<String>(Arrays.asList("GivenNames", "Sur-names")), rule.getPotentialFields().keySet());
    }

    @Test
    public void registersOneTypePerDictionaryOfListedLibraries() {
        GlossaryTypeManager glossary = new GlossaryTypeManager();
        SemanticTypeRegistrationImpl registration = new SemanticTypeRegistrationImpl();
        registration.setGlossaryTypeManager(glossary);
        registration.setLibraries(Arrays.asList("OpenParser", "AdvTransformer"));
        // OpenParser types get the synonym Parser as their tag, while AdvTransformer, which has no
        // synonym, is tagged with its own name.
        registration.setSynonymLibraries(Collections.singletonMap("OpenParser", "Parser"));

        registration.registerSemanticType("OpenParser", "GivenNames");
        // The duplicate GivenNames is logged; Sur-names is still registered.
        registration.registerSemanticType("OpenParser", Arrays.asList("GivenNames", "Sur-names"));
        registration.registerSemanticType("AdvTransformer", "Cities");
        // Other is not among the listed libraries, so nothing is registered for it.
        registration.registerSemanticType("Other", "Cities");
        registration.unregisterSemanticType("OpenParser", "Sur-names");
        // A type that was never registered must not make unregistering throw out of the
        // registration.
        registration.unregisterSemanticType("OpenParser", "Unknown");

        // The glossary keeps types in registration order, which is what the indexes below rely on.
        List<SimpleSemanticType> types = Arrays.asList(glossary.getTypeSpecifications().toArray(new SimpleSemanticType[0]));
        // Two remain: OpenParser GivenNames and AdvTransformer Cities, since Sur-names was removed
        // and Other was skipped.
        assertEquals(2, types.size());
        assertEquals("OpenParser_GivenNames", types.get(0).getName());
        // The description splits GivenNames at the capital into Given Names and adds a fixed
        // suffix.
        assertEquals("Given Names that represents a Semantic type", types.get(0).getDescription());
        assertEquals(Arrays.asList("Parser"), types.get(0).getTags());
        assertEquals("AdvTransformer_Cities", types.get(1).getName());
        assertEquals(Arrays.asList("AdvTransformer"), types.get(1).getTags());
    }
}
