/* Stand-in for Baidu location's BDLocation: one fix, in the coordinate type the client's option asked for. */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    /**
     * A long here; Baidu's BDLocation.getTime returns a formatted String.
     */
    private final long time;
    private final Address address;

    public BDLocation(double latitude, double longitude, float radius, long time, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.time = time;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy, in metres. */
    public float getRadius() {
        return radius;
    }

    /** When the fix was taken, in milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    public Address getAddress() {
        return address;
    }
}
