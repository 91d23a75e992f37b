/*
 * Checks that RxLocation's locate and lastKnown streams each emit exactly one value and then
 * complete. Fine location permission is granted and the shadow LocationManager is given a GPS
 * last-known fix first, so both streams have a fix to deliver.
 */
package com.galmelio.feed.component.rxlocation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client params fetch locates through these streams. The app's one location client keeps the App of the test that first locates,
 * so this class has one test (surefire gives each class a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class RxLocationTest {

    @Test
    public void streamsCompleteAfterTheirFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A GPS fix given to the shadow LocationManager as its last known location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // test() subscribes and records emissions, so the assertions check one value followed by
        // completion.
        RxLocation.Companion.locate().test().assertValueCount(1).assertComplete();
        RxLocation.Companion.lastKnown().test().assertValueCount(1).assertComplete();
    }
}
