/** Stand-in for the Baidu location SDK's indoor map matcher (not served by any registry). */
package com.baidu.location.indoor.mapversion.a;

public class MatchHelper {
    /** No indoor maps ship with this stand-in: no match, so the caller dead-reckons instead. */
    public static double[] matchPosition(String floor, double distance, double direction) {
        return null;
    }
}
