/*
 * Writes a library's base data from a folder of dictionary files, registers one semantic type per
 * dictionary in a glossary, then runs the chosen library's semantic rule over each line of a
 * values file. The base store is written, committed and closed before the runtime manager is
 * built. The manager then reads that store through LocalBaseDataProviderFactory, using the same
 * "base_" prefix and LIBRARY_TYPE, and keeps its own working copy in a second store. Both rule
 * factories share that manager, and the one whose @Deployable name matches the library is used.
 */
package com.pb.spectrum.matching.tablemgt.example;

import com.g1.dcg.stage.DataMap;
import com.pb.spectrum.api.glossary.GlossaryTypeManager;
import com.pb.spectrum.api.glossary.config.SimpleSemanticType;
import com.pb.spectrum.matching.tablemgt.WritableTableManagementData;
import com.pb.spectrum.matching.tablemgt.impl.btree.BTreeTableManagementDataFactory;
import com.pb.spectrum.matching.tablemgt.rules.AdvanceTransformerSemanticRuleFactory;
import com.pb.spectrum.matching.tablemgt.rules.OpenParserSemanticRuleFactory;
import com.pb.spectrum.matching.tablemgt.rules.SemanticTypeRegistrationImpl;
import com.pb.spectrum.matching.tablemgt.rules.TableManagementConstants;
import com.pb.spectrum.matching.tablemgt.rules.TableManagementSemanticRule;
import com.pb.spectrum.matching.tablemgt.runtime.impl.LibraryRuntimeManagerImpl;
import com.pb.spectrum.matching.tablemgt.runtime.impl.base.LocalBaseDataProviderFactory;
import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRuleFactory;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.CollectionRuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOptionValue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Does the profiling server's part: writes a library's base data from dictionary files,
 * registers its semantic types, and runs the library's semantic rule over a file of values.
 */
public class SemanticRuleExample {
    private static final String LIBRARY_TYPE = "semantic";
    private static final String COLUMN = "Value";

    public static void main(String[] args) throws Exception {
        OpenParserSemanticRuleFactory openParser = new OpenParserSemanticRuleFactory();
        AdvanceTransformerSemanticRuleFactory advTransformer = new AdvanceTransformerSemanticRuleFactory();
        // The library is taken from the first argument only when exactly three arguments are
        // given; the deployable name is null for any library that matches neither constant.
        String library = args.length == 3 ? args[0] : "";
        String deployableName = TableManagementConstants.OPEN_PARSER.equals(library)
                ? TableManagementConstants.OPEN_PARSER_SEMANTIC_ANALYSIS
                : TableManagementConstants.ADVANCE_TRANSFORMER.equals(library)
                ? TableManagementConstants.ADVANCE_TRANSFORMER_SEMANTIC_ANALYSIS : null;
        // Exiting here keeps the run from reaching args[1] and args[2] with the wrong arguments.
        if (deployableName == null) {
            System.err.println("Arguments: OpenParser|AdvTransformer <dictionary folder> <values file>");
            System.exit(1);
        }

        // Base data: one dictionary a file, named by the file's name without its extension.
        File baseDir = new File("target/example/base");
        BTreeTableManagementDataFactory baseData = new BTreeTableManagementDataFactory(LIBRARY_TYPE, baseDir, "base_" + LIBRARY_TYPE);
        // Dropping the library first means a rerun keeps no entries from dictionary files or lines
        // removed since the last run.
        baseData.removeData(library);
        WritableTableManagementData writable = baseData.getWritableData(library);
        List<String> dictionaries = new ArrayList<String>();
        File[] files = new File(args[1]).listFiles();
        // File.listFiles gives no set order, so sorting fixes the order of the dictionaries list
        // passed to registration.
        Arrays.sort(files);
        for (File file : files) {
            // Only the last extension is stripped: "GivenNames.txt" gives "GivenNames", "a.b.txt"
            // gives "a.b", and a name without a dot is kept whole.
            String dictionary = file.getName().replaceFirst("\\.[^.]*$", "");
            dictionaries.add(dictionary);
            for (String line : Files.readAllLines(file.toPath())) {
                if (!line.trim().isEmpty()) {
                    // Each trimmed, non-blank line is both key and value, so a repeated line
                    // rewrites the same entry instead of adding one.
                    writable.put(dictionary, line.trim(), line.trim());
                }
            }
        }
        // Nothing is kept before commit, which also dates the library in the table of contents.
        // Closing afterwards releases the base store before the runtime manager opens it.
        writable.commit();
        baseData.close();

        GlossaryTypeManager glossary = new GlossaryTypeManager();
        SemanticTypeRegistrationImpl registration = new SemanticTypeRegistrationImpl();
        registration.setGlossaryTypeManager(glossary);
        // Both libraries are listed, while only the chosen library's dictionaries are registered
        // below.
        registration.setLibraries(Arrays.asList(TableManagementConstants.OPEN_PARSER, TableManagementConstants.ADVANCE_TRANSFORMER));
        registration.registerSemanticType(library, dictionaries);
        for (SimpleSemanticType type : glossary.getTypeSpecifications()) {
            System.out.println("Registered " + type.getName() + ": " + type.getDescription() + ", tags " + type.getTags());
        }

        // The working store sits in its own folder, so the rule reads a copy that getLibrary
        // refreshes from the base store.
        BTreeTableManagementDataFactory workingData = new BTreeTableManagementDataFactory(LIBRARY_TYPE, new File("target/example/work"), LIBRARY_TYPE);
        LibraryRuntimeManagerImpl manager = new LibraryRuntimeManagerImpl(workingData,
                new LocalBaseDataProviderFactory(baseDir, "base_", ""), LIBRARY_TYPE);
        // Giving both factories the same manager lets whichever one is chosen read the same
        // working copy.
        openParser.setLibraryManager(manager);
        advTransformer.setLibraryManager(manager);
        ProfilingRuleFactory factory = null;
        for (ProfilingRuleFactory candidate : Arrays.<ProfilingRuleFactory>asList(openParser, advTransformer)) {
            if (candidate.getClass().getAnnotation(Deployable.class).name().equals(deployableName)) {
                factory = candidate;
            }
        }
        ProfilingRule rule = factory.newInstance();
        // The first output field's name is kept to read each row's result from the rule's outputs.
        String field = rule.getRuleOutputFields().get(0).getName();
        System.out.println("Rule " + rule.getDisplayName() + ", output field " + field);
        ((TableManagementSemanticRule) rule).initializePotentialFields();
        // Every potential field is copied into the option below, so the rule is initialised with
        // all of them.
        List<String> potentialFields = new ArrayList<String>(((TableManagementSemanticRule) rule).getPotentialFields().keySet());
        System.out.println("Potential fields " + potentialFields);

        Map<String, RuleOptionValue> options = Collections.<String, RuleOptionValue>singletonMap("potentialFields",
                new CollectionRuleOptionValue(potentialFields));
        // The rule sees a single column, COLUMN, typed "string", matching the one column each row
        // carries.
        rule.init(new RuleContext(Collections.singletonMap(COLUMN, "string"), options));
        for (String value : Files.readAllLines(new File(args[2]).toPath())) {
            DataMap row = new DataMap();
            // An empty line is a missing value.
            row.put(COLUMN, value.isEmpty() ? null : value);
            // Outputs are keyed by column; a null map means the rule gave nothing for this value.
            Map<String, Object> output = rule.processValue(row).getOutputs().get(COLUMN);
            System.out.println("'" + value + "' -> " + (output == null ? "no output" : output.get(field)));
        }
        // Only the working store is closed here, because the base store was closed after its
        // commit.
        workingData.close();
    }
}
