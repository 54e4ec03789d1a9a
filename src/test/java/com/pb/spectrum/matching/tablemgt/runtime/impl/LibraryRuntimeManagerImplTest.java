/*
 * Tests how base data files are found and that the library manager serves dictionaries from them.
 * A base provider needs a .db and a .lg file named prefix + type + suffix, and reports the first
 * one missing. A manager built over a base folder answers look-ups from the library written there.
 * When a later version of that library is written into the same folder, fetching the library again
 * gives only the new entries.
 */
package com.pb.spectrum.matching.tablemgt.runtime.impl;

import static com.pb.spectrum.matching.tablemgt.TestStores.writeLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pb.spectrum.matching.tablemgt.impl.btree.BTreeTableManagementDataFactory;
import com.pb.spectrum.matching.tablemgt.runtime.LibraryRuntime;
import com.pb.spectrum.matching.tablemgt.runtime.TableManagementRuntimeException;
import com.pb.spectrum.matching.tablemgt.runtime.impl.base.LocalBaseDataProviderFactory;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LibraryRuntimeManagerImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void baseDataProviderNeedsBothFiles() throws Exception {
        // Prefix base_, type type and suffix _1 give base_type_1.db and base_type_1.lg.
        LocalBaseDataProviderFactory factory = new LocalBaseDataProviderFactory(folder.getRoot(), "base_", "_1");
        // With neither file present the error names the .db file, so that file is checked first.
        assertMissing(factory, "base_type_1.db");
        folder.newFile("base_type_1.db");
        assertMissing(factory, "base_type_1.lg");
        folder.newFile("base_type_1.lg");
        assertNotNull(factory.getBaseDataProvider("type"));
    }

    private void assertMissing(LocalBaseDataProviderFactory factory, String fileName) {
        try {
            factory.getBaseDataProvider("type");
            // The AssertionError from fail() is not a TableManagementRuntimeException, so it is
            // not caught below and the test fails if no error is raised.
            fail();
        } catch (TableManagementRuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(fileName));
        }
    }

    @Test
    public void answersFromBaseDataAndItsLaterVersion() throws Exception {
        File base = folder.newFolder("base");
        // Arguments after the library name come in dictionary and entry pairs: A holds x and B
        // holds y.
        writeLibrary(base, "base_type", 1000000L, "lib", "A", "x", "B", "y");
        LibraryRuntimeManagerImpl manager = new LibraryRuntimeManagerImpl(
                new BTreeTableManagementDataFactory("type", folder.newFolder("work"), "work"),
                new LocalBaseDataProviderFactory(base, "base_", ""), "type");
        LibraryRuntime library = manager.getLibrary("lib");
        assertEquals(Arrays.asList("A", "B"), library.getDictionaryNames());
        assertEquals("x", library.getDictionary("A").get("x"));
        // y is only in dictionary B.
        assertNull(library.getDictionary("A").get("y"));

        // The larger number writes a later version of lib, holding only w in A.
        writeLibrary(base, "base_type", 2000000L, "lib", "A", "w");
        library = manager.getLibrary("lib");
        assertEquals("w", library.getDictionary("A").get("w"));
        // x is gone, so the later version replaces the earlier entries instead of adding to them.
        assertNull(library.getDictionary("A").get("x"));
    }
}
