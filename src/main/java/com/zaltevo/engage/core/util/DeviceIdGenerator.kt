package com.zaltevo.engage.core.util

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

/**
 * A device id: the SHA-256 of the device's ANDROID_ID and the app's package, in hex.
 */
object DeviceIdGenerator {
    fun generate(context: Context): String {
        val androidId = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return MessageDigest.getInstance("SHA-256").digest((androidId + context.packageName).toByteArray())
            .joinToString(separator = "", transform = ByteFormatter.hex)
    }
}
