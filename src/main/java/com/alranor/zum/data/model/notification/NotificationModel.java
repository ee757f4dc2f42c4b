/*
 * A serializable notification with a message, a display timestamp and a separate sort key; an
 * instance also serves as a comparator that orders notifications by that key.
 */
package com.alranor.zum.data.model.notification;

import android.content.Context;

import com.alranor.zum.util.DateHelper;

import java.io.Serializable;
import java.util.Comparator;

public class NotificationModel implements Serializable, Comparator<NotificationModel> {

    private String message;
    private Long timeDisp;
    private Long timeDispOrder;

    /**
     * Ascending by timeDispOrder; both values are unboxed, so both models need it set.
     */
    @Override
    public int compare(NotificationModel o1, NotificationModel o2) {
        if (o1.getTimeDispOrder() < o2.getTimeDispOrder()) {
            return -1;
        } else if (o1.getTimeDispOrder() > o2.getTimeDispOrder()) {
            return 1;
        }
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public Long getTimeDispOrder() {
        return timeDispOrder;
    }

    /**
     * Joins DateHelper's prefixed date for timeDisp with its clock time in h:mm aa form, such as
     * 3:05 PM, separated by a space.
     */
    public String getTimeDispString(Context context) {
        String dateSection = DateHelper.formatDateWithPrefix(context, timeDisp);
        String timeSection = DateHelper.formatMillis(timeDisp, "h:mm aa");
        return dateSection + " " + timeSection;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimeDisp(Long timeDisp) {
        this.timeDisp = timeDisp;
    }

    public void setTimeDispOrder(Long timeDispOrder) {
        this.timeDispOrder = timeDispOrder;
    }

}
