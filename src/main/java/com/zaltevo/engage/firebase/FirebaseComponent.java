/*
 * Registers a Firebase app for the engage library and fetches a messaging token from it.
 * initialize must run first. It names the app with the default name when no Firebase app exists
 * yet, and otherwise uses "libcyd" so the app sits beside one already present. getToken asks the
 * "libcyd" app, and if no app of that name exists it falls back to the default app. Any failure
 * while fetching returns null.
 */
package com.zaltevo.engage.firebase;

import android.content.Context;

import com.zaltevo.engage.core.component.IFirebaseComponent;
import com.zaltevo.engage.core.service.analytics.IAnalyticsManager;
import com.zaltevo.engage.core.util.log.L;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Engage Firebase
 *
 * @exclude
 */
public class FirebaseComponent implements IFirebaseComponent {

    public FirebaseComponent() {}

    @Override
    public void initialize(Context appContext) {
        // A null context is logged and setup stops, so no libcyd app is registered and getToken
        // will go to the default app.
        if (appContext == null){
            L.e("Cannot initialize firebase. Context is null");
            return;
        }

        L.d("Setting up internal firebase.");
        a.a("");

        // The application context is used, so Firebase holds no reference to a shorter-lived
        // context.
        Context applicationContext = appContext.getApplicationContext();

        // Use the default app name when no Firebase app exists yet, otherwise a separate "libcyd" app
        FirebaseApp.initializeApp(applicationContext,
                new FirebaseOptions.Builder()
                        .setApiKey(a.a(""))
                        .setApplicationId(a.a(""))
                        .setDatabaseUrl(a.a(""))
                        .setGcmSenderId(a.a(""))
                        .setStorageBucket(a.a(""))
                        .setProjectId(a.a(""))
                        .build(),
                FirebaseApp.getApps(applicationContext).size() == 0 ? FirebaseApp.DEFAULT_APP_NAME : "libcyd");

        // This acts on the default app's messaging instance, not on a libcyd app.
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);
    }

    // returns token from libcyd app, falling back to the default app
    @Override
    public String getToken() {
        String token = null;
        try {
            try {
                // FirebaseApp.getInstance throws IllegalStateException when no app with that name
                // is registered, which sends control to the default app below. Tasks.await blocks
                // until the token task finishes, so callers must stay off the main thread.
                token = Tasks.await(FirebaseApp.getInstance("libcyd").get(FirebaseMessaging.class).getToken());
            } catch (IllegalStateException e) {
                token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            }
            L.v("Token from engage-firebase is: " + token, true);
        } catch (Throwable t) {
            // Any error, including a failed fallback, is logged here and getToken returns null.
            L.e("Couldn't get new token. " + t.getMessage());
            t.printStackTrace();
            token = null;
        }
        return token;
    }

    @Override
    public void setAnalytics(IAnalyticsManager analyticsManager){
        b.a = analyticsManager;
    }
}
