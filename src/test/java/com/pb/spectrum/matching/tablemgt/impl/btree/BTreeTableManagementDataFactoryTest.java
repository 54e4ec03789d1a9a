/*
 * Tests the B+ tree table management data through stores written by TestStores.writeLibrary. The
 * tests cover reading back after reopening and refreshing a working store from a
 * LocalBaseDataProvider by date. They also check that removing one library leaves the others and
 * the store files in place.
 */
package com.pb.spectrum.matching.tablemgt.impl.btree;

import static com.pb.spectrum.matching.tablemgt.TestStores.writeLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pb.spectrum.matching.tablemgt.ReadableTableManagementData;
import com.pb.spectrum.matching.tablemgt.runtime.impl.base.LocalBaseDataProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BTreeTableManagementDataFactoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsBackWhatWasWrittenAfterReopening() throws Exception {
        // The pairs "B","y","A","x","A","z" give dictionary A with keys x and z and dictionary B
        // with y, each key its own value.
        writeLibrary(folder.getRoot(), "store", 1000L, "lib", "B", "y", "A", "x", "A", "z");
        BTreeTableManagementDataFactory factory = new BTreeTableManagementDataFactory("type", folder.getRoot(), "store");
        ReadableTableManagementData data = factory.getReadableData("lib");
        // A comes before B even though B was written first, because the tree keeps its keys in
        // sorted order.
        assertEquals(Arrays.asList("A", "B"), data.getDictionaryNames());
        assertEquals("x", data.get("A", "x"));
        // Key y exists only in dictionary B, so looking it up in A gives null.
        assertNull(data.get("A", "y"));
        // The entries keep the tree's key order, x then z.
        assertEquals(Arrays.asList("x", "z"), Arrays.asList(data.getEntries("A").keySet().toArray()));
        factory.close();
    }

    @Test
    public void refreshesOnlyFromNewerProviderDate() throws Exception {
        File base = folder.newFolder("base");
        LocalBaseDataProvider provider = new LocalBaseDataProvider(new File(base, "base.db"), new File(base, "base.lg"));
        // The working store is kept apart from the base store, so the only way data reaches it is
        // a refresh.
        BTreeTableManagementDataFactory factory = new BTreeTableManagementDataFactory("type", folder.newFolder("work"), "work");

        // No entry yet: refreshed, and the provider's date stored.
        writeLibrary(base, "base", 1000000L, "lib", "A", "v1");
        // With no table-of-contents entry for lib, the first call refreshes and finds v1.
        assertEquals("v1", factory.getRefreshableData("lib", provider).get("A", "v1"));
        assertEquals(new Date(1000000L), factory.getTableOfContents().getLastModified("lib"));

        // Equal or older dates keep the working copy.
        writeLibrary(base, "base", 1000000L, "lib", "A", "v2");
        // The base now holds v2 under the same date, so the working copy keeps v1 and v2 is not
        // found.
        assertNull(factory.getRefreshableData("lib", provider).get("A", "v2"));
        // An older date also leaves the working copy unchanged.
        new File(base, "base.db").setLastModified(500000L);
        assertNull(factory.getRefreshableData("lib", provider).get("A", "v2"));

        // A newer date refreshes.
        new File(base, "base.db").setLastModified(2000000L);
        assertEquals("v2", factory.getRefreshableData("lib", provider).get("A", "v2"));
        // Refresh deletes the old tree first, so v1 is gone after the base held only v2.
        assertNull(factory.getRefreshableData("lib", provider).get("A", "v1"));
        assertEquals(new Date(2000000L), factory.getTableOfContents().getLastModified("lib"));

        // Without a db file the provider has no date: no refresh.
        assertTrue(new File(base, "base.db").delete());
        // With the db file deleted, the provider's date is null, and the working copy still
        // answers v2.
        assertEquals("v2", factory.getRefreshableData("lib", provider).get("A", "v2"));
        factory.close();
    }

    @Test
    public void removeDataDropsLibraryAndItsEntry() throws Exception {
        writeLibrary(folder.getRoot(), "store", 1000L, "lib", "A", "x");
        writeLibrary(folder.getRoot(), "store", 1000L, "other", "A", "x");
        BTreeTableManagementDataFactory factory = new BTreeTableManagementDataFactory("type", folder.getRoot(), "store");
        // Only lib is removed, so "other" in the same store must still read back.
        factory.removeData("lib");
        assertEquals(Collections.emptyList(), factory.getReadableData("lib").getDictionaryNames());
        assertNull(factory.getTableOfContents().getLastModified("lib"));
        assertEquals("x", factory.getReadableData("other").get("A", "x"));
        // removeData leaves the store's files in place, and every file the factory reports begins
        // with the store name.
        for (File file : factory.getFiles()) {
            assertTrue(file.getName(), file.getName().startsWith("store.") && file.exists());
        }
        factory.close();
    }
}
