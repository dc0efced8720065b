package com.zaltevo.engage.core.service.firebase.manager

import android.content.Context
import com.zaltevo.engage.core.component.IFirebaseComponent
import com.zaltevo.engage.core.util.log.EngageLog
import com.zaltevo.engage.firebase.OptionalFirebaseController

/**
 * Sets up the SDK's Firebase app through the Firebase component when it is created.
 */
class FirebaseAppManager(context: Context) {
    val component: IFirebaseComponent? = try {
        OptionalFirebaseController.create().also { it.initialize(context) }
    } catch (e: Exception) {
        EngageLog.warning("Firebase could not be set up: $e")
        null
    }
}

/**
 * The SDK's push token, from its Firebase app.
 */
class FirebaseMessagingManager(private val appManager: FirebaseAppManager) {
    fun getToken(): String? = appManager.component?.getToken()
}
