/*
 * Tests IndoorLocationCallback.onPosition against a real IndoorLocator whose fields are set
 * directly, and collects every fix the locator posts to a listener. Each test feeds steps as a
 * length and a heading in degrees. It then checks what was posted, what was reported to a data
 * locator, and where the locator's estimate moved.
 */
package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** A step from the step detector becomes a fix that the locator posts to its listeners. */
public class IndoorLocationCallbackTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh locator,
     * callback and list.
     */
    private final IndoorLocator locator = new IndoorLocator();
    private final IndoorLocationCallback callback = new IndoorLocationCallback(locator);
    private final List<BDLocation> posted = new ArrayList<>();

    /** Indoors at a known point, on the third counted step. */
    @Before
    public void indoors() {
        locator.lat = 39.9;
        locator.lon = 116.3;
        locator.indoorMode = true;
        // A count of 3 is a step that gets posted; the third test moves the count off that value.
        locator.stepCounter.count = 3;
        locator.listeners.add(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                posted.add(location);
            }
        });
    }

    @Test
    public void stepEastIsPostedAsFixMovedByItsLength() {
        callback.onPosition(10, 90);

        assertEquals(1, posted.size());
        BDLocation fix = posted.get(0);
        assertEquals(BDLocation.TypeNetWorkLocation, fix.getLocType());
        assertEquals(39.9, fix.getLatitude(), 1e-9);
        assertTrue(fix.getLongitude() > 116.3);
        // The fix lies 10 m from the start, within 1 cm, so the step length is taken in metres.
        assertEquals(10, GeoUtils.distance(39.9, 116.3, fix.getLatitude(), fix.getLongitude()), 0.01);
        assertEquals(fix.getLongitude(), locator.lon, 0); // the next step starts from this fix
    }

    @Test
    public void stepWithoutStartPointOrFarFromLastFixIsDropped() {
        // A 0,0 position counts as having no start point, so the step leaves no heading behind.
        locator.lat = 0;
        locator.lon = 0;
        callback.onPosition(10, 90);
        assertTrue(locator.headings.isEmpty());

        locator.lat = 39.9;
        locator.lon = 116.3;
        locator.lastLocation = new BDLocation();
        locator.lastLocation.setLatitude(31.2); // Shanghai: over 10 km away
        locator.lastLocation.setLongitude(121.5);
        callback.onPosition(10, 90);
        assertEquals(116.3, locator.lon, 0);
        assertTrue(posted.isEmpty());
    }

    /** Outside indoor mode, off the third step, or from the 60th indoor step on, the step only moves the estimate. */
    @Test
    public void onlyEveryThirdIndoorStepBelowSixtyIsPosted() {
        // Three steps, each kept from posting for a different reason: indoor mode off, a count of
        // 4, and a count of 6 with indoorSteps at 59.
        locator.indoorMode = false;
        callback.onPosition(1, 0);
        locator.indoorMode = true;
        locator.stepCounter.count = 4;
        callback.onPosition(1, 0);
        locator.stepCounter.count = 6;
        locator.indoorSteps = 59;
        callback.onPosition(1, 0);

        assertTrue(posted.isEmpty());
        assertEquals(116.3, locator.lon, 1e-9);
        // Heading 0 moves the estimate north only: longitude is unchanged and the three 1 m steps
        // add up to 3 m.
        assertEquals(3, GeoUtils.distance(39.9, 116.3, locator.lat, locator.lon), 0.01); // three 1 m steps north
    }

    @Test
    public void readyDataLocatorTakesTheFixOnceItHasSamples() {
        List<BDLocation> reported = new ArrayList<>();
        locator.dataLocator = new IndoorLocator.DataLocator() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void report(BDLocation location) {
                reported.add(location);
            }
        };
        locator.sampleCount = 3;
        // With three samples the fix goes to the data locator's report instead of to the
        // listeners.
        callback.onPosition(1, 0);
        assertEquals(1, reported.size());
        assertTrue(posted.isEmpty());

        locator.sampleCount = 2;
        // With two samples the same step is posted to the listeners, and report is not called
        // again.
        callback.onPosition(1, 0);
        assertEquals(1, reported.size());
        assertEquals(1, posted.size());
    }
}
