/*
 * Holds process-wide Engage app parameters as a singleton implementing AppParams. The device ID is
 * derived once, from a SHA-256 digest of a MediaDrm device-unique ID or else from ANDROID_ID, then
 * cached in Preferences for later calls. initializeLocalConfig loads the EngageConfig through
 * LocalConfigUseCase. It must run before setCleanupWorkerTimeInterval can store anything, because
 * that setter writes only into a loaded config. Extra metadata stays in memory and is not
 * persisted.
 */
package com.zaltevo.engage.core.config

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import com.zaltevo.engage.core.domain.usecase.LocalConfigUseCase
import com.zaltevo.engage.core.repo.Preferences
import com.zaltevo.engage.core.util.ByteFormatter
import com.zaltevo.engage.core.util.PreferencesStore
import com.zaltevo.engage.core.util.log.L
import java.security.MessageDigest
import java.util.HashMap
import java.util.UUID

object EngageAppParams : AppParams {

    /**
     * Null until initializeLocalConfig runs; only this object can assign it.
     */
    override var engageConfig : EngageConfig? = null
        private set

    private val prefs: Preferences = PreferencesStore
    private val localConfigUseCase = LocalConfigUseCase(PreferencesStore)
    private val extraMetadataMap: HashMap<String, Any> = HashMap()

    /**
     * Returns the stored ID when present; otherwise computes, persists and returns a new one, so
     * the value stays the same across calls.
     */
    override fun getDeviceId(context: Context) : String? {
        var deviceId = prefs.getDeviceId(context.applicationContext)
        if (deviceId == null) {
            val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                var mediaDrm: MediaDrm? = null
                try {
                    mediaDrm = MediaDrm(widevineUuid)
                    val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                    // Hashing the raw DRM device ID gives a fixed 32-byte digest, joined byte by
                    // byte through ByteFormatter.hex with no separator.
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(widevineId)
                    deviceId = digest.digest().joinToString(separator = "", transform = ByteFormatter.hex)
                } catch (e: Exception) {
                    print(e.toString())
                } finally {
                    // MediaDrm.close() exists from API 28; older releases free the session with
                    // release() instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm?.close()
                    } else {
                        @Suppress("DEPRECATION")
                        mediaDrm?.release()
                    }
                }
            }
            // Reached when the SDK is below 18 or any MediaDrm step threw, which leaves deviceId
            // null.
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)!!
            }
            prefs.setDeviceId(context.applicationContext, deviceId)
        }
        return deviceId
    }

    override fun getExtraMetadata(key: String): Any? = extraMetadataMap[key]

    fun setExtraMetadata(key: String, value: Any) {
        extraMetadataMap[key] = value
    }

    fun initializeLocalConfig(context: Context) : EngageConfig {
        // A second call only logs a warning and still replaces the existing config.
        if (engageConfig != null) {
            L.w("Engage has already been initialized but now being initialized again.")
        }
        engageConfig = localConfigUseCase.execute(LocalConfigUseCase.Request(context.applicationContext))
            as EngageConfig
        // Endpoint override; none is set for this build
        if ("".isNotBlank()) {
            engageConfig!!.endpoint = ""
        }
        return engageConfig!!
    }

    override fun setCleanupWorkerTimeInterval(timeInMin: Int): Int {
        // Negative input becomes 0 and 0 is kept; any positive value under 15 is raised to 15,
        // e.g. -5 -> 0, 7 -> 15, 30 -> 30.
        var interval = timeInMin.coerceAtLeast(0)
        if (interval != 0) {
            interval = when {
                interval < 15 -> {
                    L.w("Cleanup interval was less then 15min, setting it to 15min")
                    15
                }
                else -> interval
            }

        }
        // Skipped when no config is loaded yet, but the adjusted value is still returned.
        engageConfig?.cleanupInterval = interval
        return interval
    }
}
