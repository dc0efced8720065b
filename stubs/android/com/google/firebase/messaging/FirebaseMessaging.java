// Stand-in for firebase-messaging (FirebaseMessaging): no FCM backend is reachable, so getToken completes
// at once with a registration token made up for this app (stable for the app's sender id and app id).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseMessaging {
    private final String token;
    private boolean deliveryMetricsExportToBigQuery;

    /** Made by FirebaseApp.get(FirebaseMessaging.class). */
    public FirebaseMessaging(String appName, String senderId, String applicationId) {
        String seed = appName + "/" + senderId + "/" + applicationId;
        this.token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
                + ":APA91b" + Integer.toHexString(seed.hashCode());
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance(FirebaseApp.DEFAULT_APP_NAME).get(FirebaseMessaging.class);
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public void setDeliveryMetricsExportToBigQuery(boolean enable) {
        this.deliveryMetricsExportToBigQuery = enable;
    }
}
