/** Stand-in for the Baidu location SDK's GeoUtils (not served by any registry). */
package com.baidu.location.indoor;

public class GeoUtils {
    static final double EARTH_RADIUS = 6371000;

    /** Great-circle (haversine) distance in metres between two points in degrees. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
