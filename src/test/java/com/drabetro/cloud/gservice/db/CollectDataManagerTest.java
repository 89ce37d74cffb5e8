/*
 * Checks that CollectDataManager, rebuilt after its static instance is cleared, stores rows,
 * returns them with ids in insertion order, deletes only the chosen rows and empties the table on
 * clear.
 */
package com.drabetro.cloud.gservice.db;

import com.drabetro.cloud.base.CmsCloudApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import core.foundation.common.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CollectDataManagerTest {

    @Test
    public void startOpensTheStoreThatKeepsAndDropsRows() throws Exception {
        // Both the application and the context holder must already point at the Robolectric
        // application when the test starts.
        assertSame(RuntimeEnvironment.getApplication(), CmsCloudApplication.getApplication());
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getContext());
        java.lang.reflect.Field instance = CollectDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton makes getInstance open the store again for this test.
        instance.set(null, null);
        CollectDataManager manager = CollectDataManager.getInstance();

        // Rows go in with null ids, and the store fills the ids in.
        manager.insert(new CollectDataEntity(null, "{\"a\":1}"));
        manager.insert(new CollectDataEntity(null, "{\"b\":2}"));
        List<CollectDataEntity> rows = manager.loadAll();
        assertEquals(2, rows.size());
        assertNotNull(rows.get(0).getId());
        assertEquals("{\"b\":2}", rows.get(1).getContent());

        // deleteAll removes only the listed rows.
        manager.deleteAll(Collections.singletonList(rows.get(0)));
        rows = manager.loadAll();
        assertEquals(1, rows.size());
        assertEquals("{\"b\":2}", rows.get(0).getContent());

        manager.clear();
        assertEquals(0, manager.loadAll().size());
    }
}
