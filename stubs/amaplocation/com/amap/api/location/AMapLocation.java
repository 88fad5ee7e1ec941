/*
 * Keeps the fix in its own fields; unlike the AMap SDK's class, which extends
 * android.location.Location, it has none of Location's members.
 */
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's fix: error code 0 and the place, or another code and the
 * reason.
 */
public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String country, String province, String city) {
        this(0, "success");
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
