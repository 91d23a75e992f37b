/*
 * Checks each stored copy on its own: the device ident in preferences and in device_ident.json,
 * the location in preferences, and the UUID in uuid.txt. The @Before step empties preferences and
 * files and clears the ident in memory, so each test reads only what it wrote. Unreadable copies
 * must restore null rather than a partial value.
 */
package com.galmelio.feed.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device ident in preferences and in a file, the location in preferences, the UUID in a file. */
@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {
    private SharedPreferences prefs;
    private File root;

    /** Each test starts with empty preferences (Robolectric's), no stored files and no ident in memory. */
    @Before
    public void clean() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        root = new File(StorageUtil.INSTANCE.getRootPath());
        root.mkdirs();
        new File(root, "device_ident.json").delete();
        new File(root, "uuid.txt").delete();
        DeviceIdentUtil.INSTANCE.setIdent(null);
    }

    @Test
    public void identRestoredFromEitherCopy() {
        // setIdentData returns the ident it stored; the loads below must find it in both copies.
        DeviceIdentUtil.Ident written = DeviceIdentUtil.INSTANCE.setIdentData("u-1", "o-1", "6001", "5001");

        DeviceIdentUtil.INSTANCE.setIdent(null);
        assertEquals(written, DeviceIdentUtil.INSTANCE.loadFromPrefs());
        // With preferences cleared the prefs copy is gone, yet the file copy still restores the
        // same ident.
        prefs.edit().clear().commit();
        assertNull(DeviceIdentUtil.INSTANCE.loadFromPrefs());
        assertEquals(written, DeviceIdentUtil.INSTANCE.loadFromStorage());
    }

    @Test
    public void unreadableIdentCopiesRestoreNothing() throws Exception {
        // Truncated JSON in preferences and non-JSON text in the file each restore null.
        prefs.edit().putString("device_ident", "{\"uuid\":").commit();
        assertNull(DeviceIdentUtil.INSTANCE.loadFromPrefs());
        Files.write(new File(root, "device_ident.json").toPath(), "uuid".getBytes(UTF_8));
        assertNull(DeviceIdentUtil.INSTANCE.loadFromStorage());
    }

    @Test
    public void updatedLocationReadBackFromPrefs() {
        LocationUtil.Location shanghai = new LocationUtil.Location(31.23, 121.47, "中国", "86", "上海市", "上海市", "021",
                "黄浦区", "南京东路", 1_700_000_000L);
        LocationUtil.INSTANCE.updateLocation(shanghai);

        LocationUtil.Location read = LocationUtil.INSTANCE.loadFromPrefs();
        // The read builds a new object that is equal by value to the one stored.
        assertNotSame(shanghai, read);
        assertEquals(shanghai, read);
        prefs.edit().clear().commit();
        assertNull(LocationUtil.INSTANCE.loadFromPrefs());
        // getLocation also gives null once preferences are cleared, so the updated value is not
        // kept apart from preferences.
        assertNull(LocationUtil.INSTANCE.getLocation());
    }

    @Test
    public void uuidKeptInItsFile() throws Exception {
        String uuid = UUIDUtil.INSTANCE.getUuid();
        // Round-tripping through UUID.fromString leaves the value unchanged, so it is in canonical
        // UUID form.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals(uuid, new String(Files.readAllBytes(new File(root, "uuid.txt").toPath()), UTF_8));
        assertEquals(uuid, UUIDUtil.INSTANCE.getUuid());

        new File(root, "uuid.txt").delete();
        // With its file deleted, the next call yields a different UUID.
        assertNotEquals(uuid, UUIDUtil.INSTANCE.getUuid());
    }
}
