package com.MelvaLor.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UCContentProviderTest {
    private static final String AUTHORITY = "com.MelvaLor.main.UCContentProvider";
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(UCContentProvider.class, AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private Cursor query(String path, String[] projection) {
        return resolver.query(Uri.parse("content://" + AUTHORITY + "/" + path), projection, null, null, null);
    }

    /** Another app asks for the version: one row, only the "ver" column, whatever it asked for. */
    @Test
    public void versionQueryGivesTheSeededVersionOnly() {
        try (Cursor c = query("getversion", new String[] {"_id", "icondata"})) {
            assertArrayEquals(new String[] {"ver"}, c.getColumnNames());
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("10.1.2.540", c.getString(0));
        }
    }

    /** getall keeps the caller's projection; geticondata gives the (empty) icon data column. */
    @Test
    public void getAllHonoursProjectionAndIconDataIsFixed() {
        try (Cursor c = query("getall", new String[] {"_id", "ver"})) {
            assertArrayEquals(new String[] {"_id", "ver"}, c.getColumnNames());
            assertEquals(1, c.getCount());
        }
        try (Cursor c = query("geticondata", null)) {
            assertArrayEquals(new String[] {"icondata"}, c.getColumnNames());
            assertTrue(c.moveToFirst());
            assertEquals("", c.getString(0));
        }
    }

    /** Paths outside the three are refused, and writes change nothing. */
    @Test
    public void unknownPathIsRefusedAndWritesAreIgnored() {
        try {
            query("getother", null);
            fail("an unknown path must be refused");
        } catch (IllegalArgumentException expected) {
        }
        Uri all = Uri.parse("content://" + AUTHORITY + "/getall");
        assertEquals(0, resolver.delete(all, null, null));
        try (Cursor c = query("getall", null)) {
            assertEquals(1, c.getCount());
        }
    }
}
