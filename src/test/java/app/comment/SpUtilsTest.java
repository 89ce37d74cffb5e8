/*
 * Checks that SpUtils stores and reads back string, int, long and float values in one named file,
 * that removed or missing keys read as an empty string or -1, and that blank, null and empty names
 * all resolve to the default instance.
 */
package app.comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void keepsValuesPerFileAndBlankNamesShareOneFile() {
        SpUtils sp = SpUtils.getInstance("prefs_test");
        sp.putString("s", "v");
        sp.putInt("i", 3);
        sp.putLong("l", 4L);
        sp.putFloat("f", 1.5f);
        assertEquals("v", sp.getString("s"));
        assertEquals(3, sp.getInt("i", 0));
        assertEquals(4L, sp.getLong("l"));
        assertEquals(1.5f, sp.getFloat("f"), 0f);
        sp.remove("s");
        assertEquals("", sp.getString("s"));
        assertEquals(-1L, sp.getLong("missing"));

        assertSame(SpUtils.getDefault(), SpUtils.getInstance("  "));
        assertSame(SpUtils.getDefault(), SpUtils.getInstance(null));
        SpUtils.getDefault().putString("shared", "x");
        // A key written through the default instance is not visible through the named file, so the
        // two are stored apart.
        assertEquals("", SpUtils.getInstance("prefs_test").getString("shared"));
        assertEquals("x", SpUtils.getInstance("").getString("shared"));
    }
}
