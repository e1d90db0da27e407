/* Stand-in for Baidu location's LocationClientOption: how the LocationClient stand-in asks android.location for fixes. */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    /**
     * An empty type gives WGS84 here, but Baidu's option defaults to gcj02.
     */
    String coorType = "";
    int scanSpan;
    boolean needAddress;
    boolean locationNotify;

    /** Whether the GPS provider is used besides the network provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "bd09ll" or "gcj02" (China's offset coordinates); anything else gives the device's own (WGS84). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** The least time between two fixes, in ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether each location carries its address (looked up with android.location.Geocoder). */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Whether a GPS fix is delivered as soon as it comes, whatever the scan span. */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }
}
