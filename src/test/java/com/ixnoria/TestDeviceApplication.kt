package com.ixnoria

import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowContentResolver

/**
 * The test device: a phone with an ANDROID_ID (Robolectric's has none), running the app's own
 * Application. robolectric.properties names it. Like a device, it creates the manifest's content providers
 * (androidx.startup's, which starts the Engage SDK) before the Application's onCreate; Robolectric alone
 * creates them only when first used. Each test is a new process, so the SDK's Koin of an earlier test is
 * gone.
 */
class TestDeviceApplication : GoogleApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        stopKoin()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            ShadowContentResolver.getProvider(Uri.parse("content://" + it.authority))
        }
        super.onCreate()
    }
}
