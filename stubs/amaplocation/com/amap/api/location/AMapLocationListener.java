package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's listener (the SDK's service can't run under Robolectric):
 * told each fix, or its failure.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
