/*
 * Reads the notification title, body and a custom url out of a message Bundle, using key names
 * fixed in the constructor; only the url has a getter.
 */
package com.alranor.zum.service.push;

import android.os.Bundle;

// Contains the url in the notification, if available.
public class NotificationPayload {

    // RemoteMessage.Notification
    public final String bodyKey;
    // RemoteMessage.Notification
    public final String titleKey;
    // Custom
    public final String urlKey;
    // RemoteMessage.Notification
    String body;
    // RemoteMessage.Notification
    String title;
    String url;

    public NotificationPayload(Bundle data) {
        bodyKey = "gcm.notification.body";
        titleKey = "gcm.notification.title";
        urlKey = "url";

        // Must run after the keys are assigned, because readBundle looks values up by them.
        this.readBundle(data);
    }

    private void readBundle(Bundle data) {
        // A null bundle, or a missing key, leaves the matching field null.
        if (data != null) {
            this.title = data.containsKey(titleKey)
                    ? data.getString(titleKey)
                    : null;

            this.body = data.containsKey(bodyKey)
                    ? data.getString(bodyKey)
                    : null;

            this.url = data.containsKey(urlKey)
                    ? data.getString(urlKey)
                    : null;
        }
    }

    public String getUrl() {
        return url;
    }
}
