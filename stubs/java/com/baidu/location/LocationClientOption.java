/** Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry). */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    /** With true, fixes carry the address the platform Geocoder finds. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
