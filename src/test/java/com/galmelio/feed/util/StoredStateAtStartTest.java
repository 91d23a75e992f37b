/*
 * Seeds both stores before either util is touched: a location JSON in default preferences under
 * "location" and an ident JSON in device_ident.json under the storage root. The first reads of
 * getLocation and getIdent must then return values equal to what was written.
 */
package com.galmelio.feed.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * At start, LocationUtil and DeviceIdentUtil read what is stored once, on their first use in the process, so
 * this class has one test (surefire gives each class a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class StoredStateAtStartTest {

    @Test
    public void locationFromPrefsAndIdentFromFileRestoredOnFirstUse() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("location",
                "{\"latitude\": 31.23, \"longitude\": 121.47, \"city\": \"上海市\", \"date_updated\": 1700000000}").commit();
        File root = new File(StorageUtil.INSTANCE.getRootPath());
        // The storage root may not exist yet in a fresh sandbox, so it is created before the file
        // is written.
        root.mkdirs();
        Files.write(new File(root, "device_ident.json").toPath(),
                "{\"uuid\": \"u-1\", \"openudid\": \"o-1\", \"install_id\": \"6001\", \"device_id\": \"5001\"}".getBytes(UTF_8));

        // Fields absent from the stored JSON come back as null; date_updated is read as a long.
        assertEquals(new LocationUtil.Location(31.23, 121.47, null, null, null, "上海市", null, null, null, 1_700_000_000L),
                LocationUtil.INSTANCE.getLocation());
        assertEquals(new DeviceIdentUtil.Ident("u-1", "o-1", "6001", "5001"), DeviceIdentUtil.INSTANCE.getIdent());
    }
}
