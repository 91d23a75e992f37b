/**
 * Stand-in for the Baidu location SDK's IndoorLocator (not served by any registry): the state an
 * IndoorLocationCallback reads and advances, dead reckoning, and delivery of fixes to listeners.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IndoorLocator {
    boolean gotFix, gotHeading, mapVersionEnabled, mapVersionReady, bleMode, indoorMode;
    double stepLength, lat, lon, lastDirection;
    String floor, buildingId, buildingName, networkLocationType;
    int parkAvailable, indoorSteps, drCount;
    long sampleCount;
    BDLocation lastLocation;
    DataLocator dataLocator;
    final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    final List<Float> headings = new ArrayList<>();
    final List<TrajectoryPoint> trajectory = new ArrayList<>();
    final StepCounter stepCounter = new StepCounter();
    final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    /** Fuses step fixes with other sources before reporting them. */
    interface DataLocator {
        boolean isReady();

        void report(BDLocation location);
    }

    /** Steps the step detector has counted. */
    static class StepCounter {
        int count;

        int getCount() {
            return count;
        }
    }

    class TrajectoryPoint {
        final int step;
        final double distance, direction;

        TrajectoryPoint(int step, double distance, double direction) {
            this.step = step;
            this.distance = distance;
            this.direction = direction;
        }
    }

    /** Moves distance metres from (lat, lon) along direction (degrees clockwise from north). */
    double[] estimatePosition(double lat, double lon, double distance, double direction) {
        double heading = Math.toRadians(direction);
        double dLat = distance * Math.cos(heading) / GeoUtils.EARTH_RADIUS;
        double dLon = distance * Math.sin(heading) / (GeoUtils.EARTH_RADIUS * Math.cos(Math.toRadians(lat)));
        return new double[]{lat + Math.toDegrees(dLat), lon + Math.toDegrees(dLon)};
    }

    /** Delivers the fix to the listeners; code tells which path made it. */
    static void postLocation(IndoorLocator locator, BDLocation location, int code) {
        locator.lastLocation = location;
        for (BDAbstractLocationListener listener : new ArrayList<>(locator.listeners)) listener.onReceiveLocation(location);
    }
}
