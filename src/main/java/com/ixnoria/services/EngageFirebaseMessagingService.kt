/*
 * Receives Firebase Cloud Messaging callbacks and hands only the messages that EngageApp
 * recognises as its own to the EngageApp singleton.
 */
package com.ixnoria.services

import com.zaltevo.engage.core.EngageApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class EngageFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String, ) {
        super.onNewToken(newToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Other data payloads fall through here without further handling.
        if (EngageApp.isEngageMessage(message.data)) {
            EngageApp.getInstance().handlePushMessage(message.data)
        }
    }
}
