/*
 * Gives one fix from the device's last known location and the Geocoder rather than from the AMap
 * location service.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the AMap location SDK's client, whose service can't run under Robolectric: one fix
 * from the device's own LocationManager (its latest known location) with the place named by the
 * Geocoder, handed to the listener on the main thread; error 12 when the device has no location.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, so the options are ignored, whereas the AMap SDK uses them, for example to
     * repeat fixes at an interval unless set to locate once.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation fix = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "no location permission");
        }
        if (latest == null) {
            return new AMapLocation(12, "no location");
        }
        Address address = null;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(latest.getLatitude(), latest.getLongitude(), 1);
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception ignored) {
        }
        return new AMapLocation(latest.getLatitude(), latest.getLongitude(),
                address == null ? null : address.getCountryName(),
                address == null ? null : address.getAdminArea(),
                address == null ? null : address.getLocality());
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        listener = null;
    }
}
