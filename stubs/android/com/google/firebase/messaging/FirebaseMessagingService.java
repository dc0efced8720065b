// Stand-in for firebase-messaging (FirebaseMessagingService): the Service FCM hands messages and new tokens
// to. No push service is reachable: a test calls onMessageReceived(new RemoteMessage(bundle)) / onNewToken
// on the service (e.g. made with Robolectric.setupService).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
