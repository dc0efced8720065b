// Stand-in for com.onesignal:OneSignal v4 (OneSignal static API). No push service is reachable: the
// stand-in keeps the app id and the handlers, and a test delivers a notification with
// OneSignal.deliverNotification(title[, body], additionalData): the will-show-in-foreground handler runs first;
// unless it completes with null, the notification counts as shown and the opened handler runs with it.
// getDeviceState().userId is an id derived from the app id (null before initWithContext/setAppId).
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OneSignal {
    private static Context appContext;
    private static String appId;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public static synchronized void initWithContext(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static synchronized void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static synchronized void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static synchronized void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    public static synchronized OSDeviceState getDeviceState() {
        if (appContext == null) {
            return null;
        }
        String userId = appId == null ? null
                : UUID.nameUUIDFromBytes(("onesignal-player:" + appId).getBytes(StandardCharsets.UTF_8)).toString();
        return new OSDeviceState(userId);
    }

    /** Test entry point: a push notification arrives while the app runs, and the user then opens it. */
    public static void deliverNotification(String title, JSONObject additionalData) {
        deliverNotification(title, "", additionalData);
    }

    /** The same, with the notification's body text. */
    public static void deliverNotification(String title, String body, JSONObject additionalData) {
        OSNotificationWillShowInForegroundHandler willShow;
        OSNotificationOpenedHandler opened;
        synchronized (OneSignal.class) {
            willShow = foregroundHandler;
            opened = openedHandler;
        }
        OSNotification notification = new OSNotification(title, body, additionalData, rawPayload(title, additionalData));
        OSNotification shown = notification;
        if (willShow != null) {
            OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
            willShow.notificationWillShowInForeground(event);
            if (event.completed) {
                shown = event.completedWith;
            }
        }
        if (shown != null && opened != null) {
            opened.notificationOpened(new OSNotificationOpenedResult(shown));
        }
    }

    private static String rawPayload(String title, JSONObject additionalData) {
        try {
            JSONObject custom = new JSONObject();
            custom.put("i", UUID.randomUUID().toString());
            if (additionalData != null) {
                custom.put("a", additionalData);
            }
            JSONObject payload = new JSONObject();
            payload.put("title", title);
            payload.put("custom", custom.toString());
            return payload.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
