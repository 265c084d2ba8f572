// Stand-in for the analytics SDK's GpsLocationData (the SDK is not served): latitude/longitude times 10^6 and the coordinate system.
package com.zennotec.analytics.core.location;

public class GpsLocationData {

    private long mLatitude;
    private long mLongitude;
    private String mCoordinate;

    public long getLatitude() {
        return mLatitude;
    }

    public void setLatitude(long latitude) {
        mLatitude = latitude;
    }

    public long getLongitude() {
        return mLongitude;
    }

    public void setLongitude(long longitude) {
        mLongitude = longitude;
    }

    public String getCoordinate() {
        return mCoordinate;
    }

    public void setCoordinate(String coordinate) {
        mCoordinate = coordinate;
    }
}
