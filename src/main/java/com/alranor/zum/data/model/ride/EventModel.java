/*
 * Serializable model of one stop in a ride, with its type, status, time, place and riders.
 * Instances sort by eventSequence and are equal when their eventIds match, so sets and
 * EventStatusModel comparisons key on eventId. Incoming strings map onto the nested EventType and
 * EventStatus enums with fallback values instead of exceptions. The display getters turn type,
 * time, address and wait time into text for the screen.
 */
package com.alranor.zum.data.model.ride;

import android.content.Context;

import com.alranor.rides.data.model.RiderStatus;
import com.alranor.zum.R;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.util.DateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class EventModel implements Serializable, Comparable<EventModel> {
    private String eventId;
    private EventType eventName;
    private EventStatus eventStatus;
    private int eventSequence;
    private long startTime;
    private long startTimeEstimated;
    private String campusId;
    private String campusName;
    private String comments;
    private double lat;
    private double lon;
    private String formattedAddress;
    private long arrivedTimestamp;
    /**
     * getWaightTimeString divides this by 60 and truncates the result.
     */
    private long waightTime;
    private boolean hasWarningSign;
    private long completedTimestamp;

    /**
     * The on-hold checks call stream() on this list, so it must be set before they run.
     */
    private ArrayList<RiderModel> riderModelArrayList;

    /**
     * Each constant carries a display name and the integer code returned by getCode and
     * getEventTypeInteger.
     */
    public enum EventType implements Serializable {

        DEFAULT("No type", 0), PICK_UP("Pickup", 1), DROP_OFF("Dropoff", 2), PENDING_DROP_OFF("Pending dropoff", 3),
        SERVICE_ACTIVITY("Activity", 4), SERVICE_BABYSIT("Babysitting", 5), POOL("Pool", 6);

        String name;
        int code;

        EventType(String eventName, int eventTypeCode) {
            this.name = eventName;
            this.code = eventTypeCode;
        }

        /**
         * Matches the constant identifier, not the display name, ignoring case: "pick_up" gives
         * PICK_UP, while "Pickup" and null give DEFAULT.
         */
        public static EventType getNameFromString(String eventName) {
            if (eventName != null) {
                for (EventType type : EventType.values()) {
                    if (eventName.equalsIgnoreCase(type.toString())) {
                        return type;
                    }
                }
            }
            return DEFAULT;
        }

        public int getCode() {
            return code;
        }
    }

    public enum EventStatus implements Serializable {

        SCHEDULED("Scheduled"), IN_PROGRESS("In progress"),
        COMPLETED("Completed");
        String name;

        EventStatus(String eventName) {
            this.name = eventName;
        }

        /**
         * Maps each status to its localized string resource. A null status throws
         * NullPointerException at the switch, and the trailing throw is reached only by a constant
         * that has no case.
         */
        public static String getNameString(Context ctx, EventStatus eventStatus) {
            switch (eventStatus) {
                case SCHEDULED: {
                    return ctx.getString(R.string.ridestatus_scheduled);
                }
                case IN_PROGRESS: {
                    return ctx.getString(R.string.ridestatus_in_progress);
                }
                case COMPLETED: {
                    return ctx.getString(R.string.ridestatus_completed);
                }
            }

            throw new IncompatibleClassChangeError();
        }

        /**
         * Uses the same identifier match as getNameFromString; null or unknown text such as "done"
         * falls back to SCHEDULED.
         */
        public static EventStatus getStatusFromString(String eventStatus) {
            if (eventStatus != null) {
                for (EventStatus status : EventStatus.values()) {
                    if (eventStatus.equalsIgnoreCase(status.toString())) {
                        return status;
                    }
                }
            }
            return SCHEDULED;
        }

        /**
         * Compares constant identifiers and returns false for null.
         */
        public boolean isEquals(EventStatus status) {
            if (status == null) {
                return false;
            }
            return this.toString().contentEquals(status.toString());
        }
    }

    @Override
    public int compareTo(EventModel eventModel) {
        // Ascending by eventSequence: sequence 1 comes before 2, and equal sequences compare as 0.
        return (this.eventSequence > eventModel.eventSequence ? 1 : (this.eventSequence < eventModel.eventSequence ? -1 : 0));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EventModel) {
            // Identity is the eventId alone, so eventId must be non-null for equals and hashCode.
            // hashCode uses the same field, which keeps hash-based sets consistent with equals.
            return this.eventId.equals(((EventModel) obj).eventId);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return eventId.hashCode();
    }

    public long getArrivedTimestamp() {
        return arrivedTimestamp;
    }

    public String getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getComments() {
        // Never returns null; a missing comment yields "".
        return comments != null ? comments : "";
    }

    public long getCompletedTimestamp() {
        return completedTimestamp;
    }

    public String getDisplayEventName(Context ctx) {
        // Each type maps to its string resource; DEFAULT falls through to the default_event_type
        // string. A null type throws at the switch.
        switch (eventName) {
            case PICK_UP: {
                return ctx.getString(R.string.event_name_pickup);
            }
            case DROP_OFF: {
                return ctx.getString(R.string.event_name_dropoff);
            }
            case PENDING_DROP_OFF: {
                return ctx.getString(R.string.event_name_pending_dropoff);
            }
            case SERVICE_ACTIVITY: {
                return ctx.getString(R.string.event_name_activity);
            }
            case SERVICE_BABYSIT: {
                return ctx.getString(R.string.event_name_babysitting);
            }
            case POOL: {
                return ctx.getString(R.string.event_name_pool);
            }
        }
        return ctx.getString(R.string.default_event_type);
    }

    public String getDisplayStartTime() {
        // Formats startTime in GMT with "h:mm aa", so 14:05 GMT becomes "2:05 PM" in an English
        // locale.
        return DateHelper.formatInGmt(startTime, "h:mm aa");
    }

    public String getEventId() {
        return eventId;
    }

    public int getEventSequence() {
        return eventSequence;
    }

    public EventStatus getEventStatus() {
        return eventStatus;
    }

    public int getEventTypeInteger() {
        return eventName.getCode();
    }

    public String getFormattedAddress() {
        try {
            // split drops trailing empty pieces, so an input made only of commas yields no pieces
            // and is returned unchanged.
            String[] pieces = formattedAddress.split(Pattern.quote(","));
            if (pieces == null || pieces.length == 0) {
                return formattedAddress;
            }
            // One or two pieces are kept as they are. Three pieces lose the last one, and four or
            // more lose the last two, so "A,B,C" and "A,B,C,D" both become "A,B".
            int endIndex = pieces.length;
            if (pieces.length == 3) {
                endIndex -= 1;
            } else if (pieces.length > 3) {
                endIndex -= 2;
            }
            return String.join(",", Arrays.copyOfRange(pieces, 0, endIndex));
        } catch (Exception e) {
            return formattedAddress;
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public ArrayList<RiderModel> getRiderModelArrayList() {
        return riderModelArrayList;
    }

    public Long getStartTime() {
        return startTime;
    }

    public long getStartTimeEstimated() {
        return startTimeEstimated;
    }

    public EventType getType() {
        return eventName;
    }

    public String getWaightTimeString() {
        if (waightTime > 0) {
            // Integer division truncates: waightTime 150 yields " + 2 min", and 0 or a negative
            // value yields "".
            return " + " + ((int) (waightTime / 60)) + " min";
        }
        return "";
    }

    public boolean hasEventWithOnHoldRiders() {
        // An empty rider list gives false.
        return riderModelArrayList.stream().anyMatch(RiderModel::isOnHoldStatus);
    }

    public boolean isEventHaveOnlyOnHoldRiders() {
        // allMatch is true for an empty stream, so an event with no riders counts as having only
        // on-hold riders.
        return riderModelArrayList.stream().allMatch(rider -> rider.getStatus().equals(RiderStatus.ON_HOLD));
    }

    public Boolean isHasWarningSign() {
        return hasWarningSign;
    }

    public void setArrivedTimestamp(long arrivedTimestamp) {
        this.arrivedTimestamp = arrivedTimestamp;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public void setCompletedTimestamp(long completedTimestamp) {
        this.completedTimestamp = completedTimestamp;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        // Converts through getNameFromString, so an unknown name stores DEFAULT instead of
        // failing.
        this.eventName = EventType.getNameFromString(eventName);
    }

    public void setEventStatus(EventStatus eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setHasWarningSign(boolean hasWarningSign) {
        this.hasWarningSign = hasWarningSign;
    }

    /**
     * Unboxes the Double, so null throws NullPointerException; setLon and the Long setters behave
     * the same way.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setRiderModelArrayList(ArrayList<RiderModel> riderModelArrayList) {
        this.riderModelArrayList = riderModelArrayList;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeEstimated(Long startTimeEstimated) {
        this.startTimeEstimated = startTimeEstimated;
    }

    public void setType(EventType eventName) {
        this.eventName = eventName;
    }
}
