/**
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): start()
 * reports to the listeners the platform's last known fix (GPS, else network), with its address
 * from the Geocoder when the option asks for one, or a no-fix result when there is none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private BDLocation lastKnownLocation;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext();
        this.option = option;
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * This stub locates once and calls the listeners on the caller's thread before start returns.
     * The SDK's start launches its location service, and fixes reach the listeners later.
     */
    public void start() {
        List<BDAbstractLocationListener> receivers;
        synchronized (this) {
            started = true;
            lastKnownLocation = locate();
            receivers = new ArrayList<>(listeners);
        }
        for (BDAbstractLocationListener listener : receivers) listener.onReceiveLocation(lastKnownLocation);
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized BDLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (fix == null) continue;
            result.locType = LocationManager.GPS_PROVIDER.equals(provider)
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            result.latitude = fix.getLatitude();
            result.longitude = fix.getLongitude();
            if (option.needAddress && Geocoder.isPresent()) addAddress(result);
            break;
        }
        return result;
    }

    private void addAddress(BDLocation location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.latitude, location.longitude, 1);
            if (found == null || found.isEmpty()) return;
            Address address = found.get(0);
            location.country = address.getCountryName();
            location.countryCode = address.getCountryCode();
            location.province = address.getAdminArea();
            location.city = address.getLocality();
            location.district = address.getSubLocality();
            location.street = address.getThoroughfare();
        } catch (IOException e) {
            // No address: the fix keeps only its coordinates.
        }
    }
}
