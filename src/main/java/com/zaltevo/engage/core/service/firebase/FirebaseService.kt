package com.zaltevo.engage.core.service.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.zaltevo.engage.core.util.EngageStorage
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The server-driven switches of the SDK's background work: whether the SDK is disabled, and the settings of
 * its tasks, which config pushes change (EngageStorage's daily and clean worker configs, as JSON:
 * {"enabled", "repeat", "unit", "flex", "flexUnit"}).
 */
class FirebaseService(private val context: Context) {

    fun isDisabled(): Boolean = !EngageStorage.isEnabled(context)

    /** Whether the SDK's own Firebase app ("libcyd") runs beside the host app's. */
    fun isInitialized(): Boolean = FirebaseApp.getApps(context).any { it.name == "libcyd" }

    fun createHolder(): FirebaseServiceHolder = FirebaseServiceHolder(context)

    class FirebaseServiceHolder(private val context: Context) {
        class Changed(val value: Boolean)

        private val prefs get() = context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE)

        private fun daily() = JSONObject(EngageStorage.getDailyWorkerConfig(context) ?: "{}")

        private fun clean() = JSONObject(EngageStorage.getCleanWorkerConfig(context) ?: "{}")

        fun isTaskEnabled(name: String): Boolean = when (name) {
            "refresh_task" -> daily().optBoolean("enabled", true)
            "clean_task" -> clean().optBoolean("enabled", true)
            else -> prefs.getBoolean(name, true)
        }

        fun dailyRepeatInterval(): Long = daily().optLong("repeat", 24)
        fun dailyRepeatUnit(): TimeUnit = TimeUnit.valueOf(daily().optString("unit", "HOURS"))
        fun dailyFlexInterval(): Long = daily().optLong("flex", 1)
        fun dailyFlexUnit(): TimeUnit = TimeUnit.valueOf(daily().optString("flexUnit", "HOURS"))
        fun dailyConfigChanged() = Changed(prefs.getBoolean("daily_worker_config_changed", false))
        fun resetDailyConfig() = prefs.edit().putBoolean("daily_worker_config_changed", false).apply()

        fun cleanRepeatInterval(): Long = clean().optLong("repeat", 6)
        fun cleanRepeatUnit(): TimeUnit = TimeUnit.valueOf(clean().optString("unit", "HOURS"))
        fun cleanConfigChanged() = Changed(prefs.getBoolean("clean_worker_config_changed", false))
        fun resetCleanConfig() = prefs.edit().putBoolean("clean_worker_config_changed", false).apply()
    }
}
