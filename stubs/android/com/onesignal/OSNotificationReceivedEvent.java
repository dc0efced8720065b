// Stand-in for com.onesignal:OneSignal v4 (OSNotificationReceivedEvent): handed to the foreground handler,
// which calls complete(notification) to show it or complete(null) to drop it.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    boolean completed;
    OSNotification completedWith;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        if (completed) {
            return;
        }
        completed = true;
        completedWith = notification;
    }
}
