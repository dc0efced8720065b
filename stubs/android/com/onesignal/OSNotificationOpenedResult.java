// Stand-in for com.onesignal:OneSignal v4 (OSNotificationOpenedResult): what the opened handler receives.
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
