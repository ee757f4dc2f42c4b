/*
 * Serializable rating record for one ride, holding a star value, a comment, five flags and the
 * ride's event and driver data. Lists of these sort newest first by startDate. getFullDate and
 * getPickupAddress read from the attached EventModel. getAttributes turns the flags plus the rate
 * into a nested map of signed scores.
 */
package com.alranor.zum.data.model.rating;

import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.util.DateHelper;

import java.io.Serializable;
import java.util.HashMap;

public class RateModel implements Serializable, Comparable<RateModel> {

    private String comment;
    private String rideId;
    private EventModel eventModel;
    private DriverAssignModel driverAssignModel;
    /**
     * getAttributes compares rate against 4 to choose the sign of each flagged attribute.
     */
    private int rate;

    private boolean expend;
    private boolean timeliness;
    private boolean service;
    private boolean driving;
    private boolean cleanliness;

    private long startDate;

    @Override
    public int compareTo(RateModel o) {
        // Descending order: a startDate of 2000 sorts before one of 1000.
        if (this.startDate > o.startDate) return -1;
        if (this.startDate < o.startDate) return 1;
        return 0;
    }

    public String getComment() {
        return comment;
    }

    public DriverAssignModel getDriverAssignModel() {
        return driverAssignModel;
    }

    public String getFullDate() {
        // Formats the date with the pattern "EEE, MMM dd", then appends the event's display start
        // time. With no event it appends an empty string, which leaves a trailing ", ".
        String date = DateHelper.formatMillis(startDate, "EEE, MMM dd");
        String address = eventModel != null ? eventModel.getDisplayStartTime() : "";

        return date + ", " + address;
    }

    public String getPickupAddress() {
        // Returns an empty string rather than null when no event is attached.
        return eventModel != null ? eventModel.getFormattedAddress() : "";
    }

    public int getRate() {
        return rate;
    }

    public String getRideId() {
        return rideId;
    }

    public boolean isCleanliness() {
        return cleanliness;
    }

    public boolean isDriving() {
        return driving;
    }

    public boolean isExpend() {
        return expend;
    }

    public boolean isService() {
        return service;
    }

    public boolean isTimeliness() {
        return timeliness;
    }

    public void setCleanliness(boolean cleanliness) {
        this.cleanliness = cleanliness;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDriverAssignModel(DriverAssignModel driverAssignModel) {
        this.driverAssignModel = driverAssignModel;
    }

    public void setDriving(boolean driving) {
        this.driving = driving;
    }

    /**
     * Each of the four flags becomes a map of name and value under the same key. The value is 1
     * when the flag is set and rate is above 4, -1 when the flag is set and rate is 4 or less, and
     * 0 when the flag is unset. For example, timeliness true with rate 3 gives -1, and with rate 5
     * gives 1.
     */
    public HashMap<String, Object> getAttributes() {
        HashMap<String, Object> attributes = new HashMap<>();
        HashMap<String, Object> timeliness = new HashMap<>();
        timeliness.put("name", "TIMELINESS");
        timeliness.put("value", this.timeliness ? this.rate > 4 ? 1 : -1 : 0);
        attributes.put("TIMELINESS", timeliness);

        HashMap<String, Object> service = new HashMap<>();
        service.put("name", "SERVICE");
        service.put("value", this.service ? this.rate > 4 ? 1 : -1 : 0);
        attributes.put("SERVICE", service);

        HashMap<String, Object> driving = new HashMap<>();
        driving.put("name", "DRIVING");
        driving.put("value", this.driving ? this.getRate() > 4 ? 1 : -1 : 0);
        attributes.put("DRIVING", driving);

        HashMap<String, Object> cleanliness = new HashMap<>();
        cleanliness.put("name", "CLEANLINESS");
        cleanliness.put("value", this.cleanliness ? this.getRate() > 4 ? 1 : -1 : 0);
        attributes.put("CLEANLINESS", cleanliness);

        return attributes;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTimeliness(boolean timeliness) {
        this.timeliness = timeliness;
    }
}
