/*
 * Firebase-mapped record of one event's status, keyed by eventId for equals and hashCode.
 * getCurrentEventStatus prefers the "status" value and falls back to "event_status".
 */
package com.alranor.zum.data.model.ride;

import com.google.firebase.database.PropertyName;

import java.io.Serializable;

public class EventStatusModel implements Serializable {

    @PropertyName(value = "status")
    private String status;

    @PropertyName(value = "event_status")
    private String eventStatus;

    @PropertyName(value = "event_id")
    private String eventId;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EventStatusModel) {
            return this.eventId.equals(((EventStatusModel) obj).eventId);
        } else if (obj instanceof EventModel) {
            // Also equals an EventModel with the same eventId. EventModel.equals has no branch for
            // this type, so the reverse check falls back to Object.equals.
            return this.eventId.equals(((EventModel) obj).getEventId());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return this.eventId.hashCode();
    }

    public String getCurrentEventStatus() {
        // Returns status when it is non-null, otherwise eventStatus, which may itself be null.
        return status == null ? eventStatus : status;
    }

    @PropertyName(value = "event_id")
    public String getEventId() {
        return eventId;
    }

    @PropertyName(value = "status")
    public String getStatus() {
        return status;
    }

    @PropertyName(value = "event_status")
    public String getEventStatus() {
        return eventStatus;
    }
}
