/*
 * Contract for supplying a trip Notification and its id, applying updates, and reacting when the
 * trip session stops.
 */
package app.navigation.notifications;

import android.app.Notification;

import model.NotificationUpdate;

public interface TripNotificationProvider {

    Notification getNotification();

    int getNotificationId();

    void onTripSessionStopped();

    void updateNotification(NotificationUpdate update);
}
