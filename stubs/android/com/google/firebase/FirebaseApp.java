// Stand-in for firebase-common (FirebaseApp): named Firebase apps of this process. initializeApp registers
// one (a name in use throws IllegalStateException, as in Firebase); getInstance(name) throws
// IllegalStateException for an unknown name; get(FirebaseMessaging.class) gives the app's messaging.
// Apps of an earlier Application (an earlier Robolectric test) are forgotten.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> apps = new LinkedHashMap<>();
    private static Context owner;

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;
    private FirebaseMessaging messaging;

    private FirebaseApp(Context applicationContext, String name, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.name = name;
        this.options = options;
    }

    /**
     * Names are used exactly as given here and in getInstance, unlike Firebase, which trims the
     * name first, so " x" and "x" are two apps in this stub but one in Firebase.
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        Context app = applicationOf(context);
        forgetOtherApplication(app);
        if (apps.containsKey(name)) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        FirebaseApp firebaseApp = new FirebaseApp(app, name, options);
        apps.put(name, firebaseApp);
        return firebaseApp;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        forgetOtherApplication(applicationOf(context));
        return new ArrayList<>(apps.values());
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. Available app names: " + apps.keySet());
        }
        return app;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        if (type == FirebaseMessaging.class) {
            if (messaging == null) {
                messaging = new FirebaseMessaging(name, options.gcmSenderId, options.applicationId);
            }
            return (T) messaging;
        }
        return null;
    }

    private static Context applicationOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static void forgetOtherApplication(Context app) {
        if (owner != app) {
            owner = app;
            apps.clear();
        }
    }
}
