/*
 * Holds one route point as a latitude, a longitude and two long timestamps, and orders points by
 * timestamp alone. compare and compareTo use the same rule, so sorting with either gives the same
 * order, and collectedTimestamp and the coordinates never affect it.
 */
package com.alranor.zum.data.model.route;

import java.io.Serializable;
import java.util.Comparator;

public class RoutePointModel implements Serializable, Comparator<RoutePointModel>, Comparable<RoutePointModel> {
    private long collectedTimestamp;
    private Double latitude;
    private Double longitude;
    private long timestamp;

    /**
     * Reads only its two arguments, not this object's fields. Timestamps 5 and 9 give -1, 9 and 5
     * give 1, and equal timestamps give 0 even when the coordinates differ. It uses > and < rather
     * than subtraction, so large timestamps cannot overflow the result.
     */
    @Override
    public int compare(RoutePointModel routePointModel, RoutePointModel other) {
        if (routePointModel.getTimestamp() > other.getTimestamp()) {
            return 1;
        }
        return routePointModel.getTimestamp() < other.getTimestamp() ? -1 : 0;
    }

    @Override
    public int compareTo(RoutePointModel other) {
        if (timestamp > other.getTimestamp()) {
            return 1;
        }
        return timestamp < other.getTimestamp() ? -1 : 0;
    }



    public long getCollectedTimestamp() {
        return this.collectedTimestamp;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setCollectedTimestamp(long collectedTimestamp) {
        this.collectedTimestamp = collectedTimestamp;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Takes a boxed Long but stores a primitive, so a null argument throws NullPointerException on
     * unboxing.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp.longValue();
    }
}
