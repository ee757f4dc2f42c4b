/*
 * Serializable, cloneable model of a single ride, combining timing, route, projections, status
 * labels, events, riders and driver. Its sort order depends on the RideType fixed at construction,
 * and equality and hashing use rideId once it is set. The list getters substitute empty lists for
 * null. The date getters format startDate in rideTimeZone through DateHelper. The on-hold helpers
 * scan the riders directly or through each EventModel.
 */
package com.alranor.zum.data.model.ride;

import android.content.Context;

import com.alranor.rides.data.model.RideProjections;
import com.alranor.rides.data.model.Route;
import com.alranor.rides.data.model.StatusCategory;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.util.DateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class RideModel implements Serializable, Cloneable, Comparable<RideModel> {
    /**
     * Fixed at construction and has no setter; it selects the sort direction in compareTo.
     */
    private final RideType rideType;
    private String shortAddress;
    private long startTime;
    private long startDate;
    private Route route;
    private RideProjections projections;
    private String rideTimeZone;
    private RideUserLabels rideUserLabels;
    private RideStatus status;
    private boolean canceled;
    private String rideId;
    private ArrayList<EventModel> eventModelArrayList;
    private ArrayList<RiderModel> riders;
    private DriverModel driverModel;

    @Override
    public int compareTo(RideModel o) {
        long return_status = 0;

        switch (rideType) {
            case PAST_RIDES: {
                // Past rides sort newest first, so a startDate of 2000 precedes one of 1000.
                return_status = Long.compare(o.startDate, this.startDate);
                break;
            }
            case UPCOMING_RIDES:
            default: {
                // Upcoming rides and any other type sort oldest first. Long.compare yields -1, 0
                // or 1, so the int cast loses nothing.
                return_status = Long.compare(this.startDate, o.startDate);
                break;
            }

        }
        return (int) return_status;
    }

    public enum RideType implements Serializable {

        /**
         * Each constant carries a short string returned by getType.
         */
        UPCOMING_RIDES("future"), PAST_RIDES("past");
        String type;

        RideType(final String rideType) {
            this.type = rideType;
        }

        public String getType() {
            return this.type;
        }
    }

    /**
     * Plain serializable holder for the status, category, description and warning texts; the
     * no-argument constructor leaves every field null.
     */
    public static class RideUserLabels implements Serializable {

        private String status;
        private StatusCategory statusCategory;
        private String description;
        private String detailedStatus;
        private String warningTitle;
        private String warningMessage;

        public RideUserLabels() {

        }

        public String getDescription() {
            return description;
        }

        public String getDetailedStatus() {
            return detailedStatus;
        }

        public String getStatus() {
            return status;
        }

        public StatusCategory getStatusCategory() {
            return statusCategory;
        }

        public String getWarningMessage() {
            return warningMessage;
        }

        public String getWarningTitle() {
            return warningTitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetailedStatus(String detailedStatus) {
            this.detailedStatus = detailedStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusCategory(StatusCategory statusCategory) {
            this.statusCategory = statusCategory;
        }

        public void setWarningMessage(String warningMessage) {
            this.warningMessage = warningMessage;
        }

        public void setWarningTitle(String warningTitle) {
            this.warningTitle = warningTitle;
        }
    }

    public RideModel(RideType rideType) {
        this.rideType = rideType;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by rideId only when this ride's rideId is set. Otherwise it uses Object's
        // identity equality, which matches the fallback in hashCode.
        if (obj instanceof RideModel && rideId != null) {
            return rideId.equals(((RideModel) obj).getRideId());
        } else {
            return super.equals(obj);
        }
    }

    public ArrayList<RiderModel> getAllRidersList() {
        // Returns a fresh empty list when riders is null. That list is not stored, so adding to it
        // does not change this ride.
        return riders != null ? riders : new ArrayList<>();
    }

    public DriverModel getDriverModel() {
        return driverModel;
    }

    public ArrayList<EventModel> getEventModelArrayList() {
        // Unlike getRiders, this getter creates the empty list once and stores it, so later
        // additions through the returned list are kept.
        if (eventModelArrayList == null)
            eventModelArrayList = new ArrayList<>();

        return eventModelArrayList;
    }

    public String getFullDate() {
        return DateHelper.formatFullDay(startDate, rideTimeZone);
    }

    public String getFullDateWithToday(Context ctx) {
        return DateHelper.formatFullDayWithPrefix(ctx, startDate, rideTimeZone);
    }

    public RideProjections getProjections() {
        return projections;
    }

    public String getRideId() {
        return rideId;
    }

    public RideStatus getRideStatus() {
        return status;
    }

    public String getRideTimeZone() {
        return rideTimeZone;
    }

    public RideType getRideType() {
        return rideType;
    }

    public RideUserLabels getRideUserLabels() {
        return rideUserLabels;
    }

    public ArrayList<RiderModel> getRiders() {
        return riders != null? riders : new ArrayList<>();
    }

    public int getRidersNumber() {
        return riders == null ? 0 : riders.size();
    }

    public Route getRoute() {
        return route;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStartDateWithTimeZoneString() {
        // Formats the time of day in rideTimeZone, then upper-cases the result with the app
        // locale, so any lower-case letters in the formatted time become capitals.
        return DateHelper.formatTimeOfDay(startDate, rideTimeZone).toUpperCase(ZumApplication.getLocale());
    }

    public long getStartDateWithoutTimezone() {
        return DateHelper.toUtcMillis(startDate);
    }

    public boolean hasEventWithOnHoldRiders() {
        // Reads the event list field directly rather than through the getter, so
        // setEventModelArrayList must have been called. Returns true when any event has an on-hold
        // rider.
        return eventModelArrayList.stream().anyMatch(EventModel::hasEventWithOnHoldRiders);
    }

    public boolean hasOnHoldRiders() {
        // True when at least one rider reports isOnHoldStatus; a null rider list counts as empty
        // through getRiders.
        return getRiders().stream().filter(RiderModel::isOnHoldStatus).findFirst().isPresent();
    }

    @Override
    public int hashCode() {
        // Matches equals: the rideId hash when rideId is set, the identity hash otherwise.
        return rideId != null ? rideId.hashCode() : super.hashCode();
    }


    public boolean isCanceled() {
        return canceled;
    }

    public boolean isRideHavePendingDropoffEvent() {
        // True when any event has type PENDING_DROP_OFF; with no events it returns false.
        return getEventModelArrayList().stream().filter(eventModel -> eventModel.getType() == EventModel.EventType.PENDING_DROP_OFF).findAny().isPresent();
    }

    public int onHoldRidersSize() {
        // Counts the on-hold riders; three riders with one on hold gives 1.
        return getRiders().stream().filter(RiderModel::isOnHoldStatus).collect(Collectors.toList()).size();
    }

    @Override
    public RideModel clone() {
        try {
            // Shallow copy from Object.clone: the lists, route, projections, labels and driver are
            // shared with the original, so changing the contents of a clone's list also changes
            // this ride. Returns null if cloning throws.
            return (RideModel) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    public void setDriverModel(DriverModel driverModel) {
        this.driverModel = driverModel;
    }

    public void setEventModelArrayList(ArrayList<EventModel> eventModelArrayList) {
        this.eventModelArrayList = eventModelArrayList;
    }

    public void setProjections(RideProjections projections) {
        this.projections = projections;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }

    public void setRideTimeZone(String rideTimeZone) {
        this.rideTimeZone = rideTimeZone;
    }

    public void setRideUserLabels(RideUserLabels rideUserLabels) {
        this.rideUserLabels = rideUserLabels;
    }

    public void setRiders(ArrayList<RiderModel> riders) {
        this.riders = riders;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(RideStatus status) {
        this.status = status;
    }

}
