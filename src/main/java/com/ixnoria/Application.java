/*
 * Sets up app-wide services when Android creates the application: the engage logging hook, a
 * shared AppContainer, the device type and UUID settings, OneSignal push handling, and the Hawk
 * and Paper stores. A tapped push opens ChatActivity when its customAudio value is
 * message_from_manager, and LoginActivity otherwise, in a fresh task. A push that arrives while
 * the app is in front goes to Tools for its audio and, if it carries an order_id, for the order
 * panel, and is then shown. Engage library logs come back through intercept and go to standard
 * output.
 */
package com.ixnoria;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.work.WorkManager;

import com.zaltevo.engage.core.EngageApp;
import com.zaltevo.engage.core.IEngageLoggingInterceptor;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.ixnoria.activities.ChatActivity;
import com.ixnoria.activities.LoginActivity;
import com.ixnoria.data.AppContainer;
import com.ixnoria.utilities.Consts;
import com.ixnoria.utilities.Prefs;
import com.ixnoria.utilities.Tools;

import io.paperdb.Paper;
import io.welbelia.location_services_abstraction.LSA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the engage logging interceptor; onCreate registers this instance, so the library's
 * log lines arrive at intercept below.
 */
public class Application extends MultiDexApplication implements IEngageLoggingInterceptor {
    /**
     * Created once in onCreate and shared through this public field, so it is null until onCreate
     * has run.
     */
    public AppContainer container;
    String TAG = Application.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so engage log lines written during the rest of startup already
        // pass through intercept.
        EngageApp.Settings.setLoggingInterceptor(this);
        container = new AppContainer(this);
        // The device type is looked up once at startup and kept in Consts for the rest of the
        // process.
        Consts.INSTANCE.setDEVICE_TYPE(LSA.INSTANCE.getDeviceType(this));
        Log.i(TAG, "Tools.INSTANCE.getUUID(this):" + Tools.INSTANCE.getUUID(this));
        Prefs.INSTANCE.setUuid(Tools.INSTANCE.getUUID(this));

        //region OneSignal
        // OneSignal Initialization
        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // Set notification callbacks

        OneSignal.setNotificationOpenedHandler(result -> {
            String jsonData = null;
            try {
                // A push that carries no data opens the app like any other.
                JSONObject additionalData = result.getNotification().getAdditionalData();
                if (additionalData != null)
                    jsonData = additionalData.getString("customAudio");
                String title = result.getNotification().getTitle();
                Intent intent;
                // The constant string calls equals, so a null jsonData (a push with no data) just
                // fails the match and falls through to LoginActivity instead of throwing.
                if ("message_from_manager".equals(jsonData))
                    intent = new Intent(this, ChatActivity.class);
                else
                    intent = new Intent(this, LoginActivity.class);

                // The Application is not an activity, so NEW_TASK is needed to start one from
                // here. Together with it, CLEAR_TASK empties any existing task, so the chosen
                // screen becomes its only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The push title goes to the opened screen under the NOTIFICATION extra.
                intent.putExtra("NOTIFICATION", title);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // Runs for pushes that arrive while the app is in the foreground. The push is displayed
        // only once complete is called at the end.
        OneSignal.setNotificationWillShowInForegroundHandler(notificationReceivedEvent -> {

            Log.i(TAG, "setNotificationWillShowInForegroundHandler.notificationWillShowInForeground...");
            OSNotification notification = notificationReceivedEvent.getNotification();
            Log.i(TAG, "setNotificationWillShowInForegroundHandler.notificationWillShowInForeground...");
            Log.i(TAG, "setNotificationWillShowInForegroundHandler.notificationWillShowInForeground: notification.getRawPayload()" + notification.getRawPayload());
            if (notification.getAdditionalData() != null) {
                // optString does not throw on a missing key, unlike getString in the tap handler,
                // so a push without customAudio still goes on to the order check.
                Tools.INSTANCE.handleAudioNotification(this, notification.getAdditionalData().optString("customAudio"));
                // A push about an order (the V2 API names it by order_id) shows in the new-order panel.
                if (notification.getAdditionalData().has("order_id"))
                    Tools.INSTANCE.handleOrderNotification(this, notification.getAdditionalData().optString("order_id"),
                            notification.getTitle(), notification.getBody(), notification.getAdditionalData().optString("area", null));
            }

            // Complete with a notification means it will show to the user
            notificationReceivedEvent.complete(notification);
        });
        //endregion
        //region hawk
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .build();
        //endregion

        Paper.init(this);
    }

    /**
     * Only calls super. MultiDexApplication installs MultiDex in its attachBaseContext, so this
     * super call must stay.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    // Prune and cancel all WorkManager work before the application terminates
    @Override
    public void onTerminate() {
        // pruneWork first drops the records of finished work, then cancelAllWork stops any work
        // that is still queued or running.
        WorkManager.getInstance(this).pruneWork();
        WorkManager.getInstance(this).cancelAllWork();
        super.onTerminate();
    }

    /**
     * Every engage log line goes to standard output with the engage.app prefix. priority is not
     * used, so all levels print the same way.
     */
    @Override
    public void intercept(String log, int priority) {
        System.out.println("engage.app: " + log);
    }
}
