// Stand-in for com.onesignal:OneSignal v4 (OSNotification): one received push notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final String title;
    private final String body;
    private final JSONObject additionalData;
    private final String rawPayload;

    OSNotification(String title, String body, JSONObject additionalData, String rawPayload) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
        this.rawPayload = rawPayload;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /** The notification's custom key/values, or null when it has none. */
    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public String getRawPayload() {
        return rawPayload;
    }
}
