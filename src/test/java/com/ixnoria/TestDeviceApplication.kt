package com.ixnoria

import android.provider.Settings

/**
 * The test device: a phone with an ANDROID_ID (Robolectric's has none), running the app's own
 * Application. robolectric.properties names it.
 */
class TestDeviceApplication : GoogleApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        super.onCreate()
    }
}
