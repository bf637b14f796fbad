// Stand-in for Baidu location SDK: com.baidu.location.BDLocation (one location fix).
package com.baidu.location;

public class BDLocation {
    /**
     * Location type of a successful network fix.
     */
    public static final int TypeNetWorkLocation = 161;

    private final String city;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String coorType;

    BDLocation(String city, double latitude, double longitude, float radius, String coorType) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Accuracy in metres.
     */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /**
     * Fixed at 161 here, unlike the Baidu SDK, which reports each fix's actual type or error code.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }
}
