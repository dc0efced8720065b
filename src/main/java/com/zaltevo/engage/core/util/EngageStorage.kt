/*
 * Persists the SDK's small settings as key/value pairs in four SharedPreferences files
 * ("tokenstorage", "cyd_storage", "CYD_APPLICATION_CONFIGURATION", "clean_and_rebuild_db"), always
 * opened through the application context. Each getter reads one key with a default, and each
 * setter writes one key with apply(), so the new value is visible in memory at once while the disk
 * write happens in the background. The token helpers that implement PreferencesStore all route
 * through getToken and setToken. Incoming call numbers are kept as a single comma-joined string
 * that is split on read and rebuilt on add.
 */
package com.zaltevo.engage.core.util

import android.content.Context
import com.zaltevo.engage.core.repo.PreferencesStore
import com.zaltevo.engage.core.util.log.EngageLog

object EngageStorage : PreferencesStore {
    /**
     * All four named keys live in the "cyd_storage" file; the other keys in this object are
     * written inline.
     */
    private const val KEY_DEVICE_ID = "engage_device_id"
    private const val KEY_PHONE_STATE = "engage_phone_state"
    private const val KEY_HAD_PERMISSIONS = "engage_had_permissions"
    private const val KEY_PLATFORM_ID = "engage_platform_id"

    /**
     * Returns null until setToken has run; the token shares the "tokenstorage" file with
     * "token_flag" and "metadata".
     */
    override fun getToken(context: Context): String? {
        return context.applicationContext.getSharedPreferences("tokenstorage", Context.MODE_PRIVATE).getString("token", null)
    }

    override fun setToken(context: Context, token: String) {
        context.applicationContext.getSharedPreferences("tokenstorage", Context.MODE_PRIVATE).edit().putString("token", token).apply()
    }

    override fun getPlatformId(context: Context): String? {
        return context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString(KEY_PLATFORM_ID, null)
    }

    override fun setPlatformId(context: Context, id: String) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putString(KEY_PLATFORM_ID, id).apply()
    }

    override fun getBeaconIdentifier(context: Context): String? {
        return context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE).getString("beaconIdentifier", null)
    }

    override fun setBeaconIdentifier(context: Context, id: String) {
        context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE).edit().putString("beaconIdentifier", id).apply()
    }

    /**
     * Defaults to true when the key is absent. If the key holds a String, getBoolean throws
     * ClassCastException and the fallback parses that text instead: "TRUE" reads as true, while
     * "yes" or "1" read as false.
     */
    override fun isEnabled(context: Context): Boolean {
        return try {
            context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getBoolean("cyd_storage_isEnabled", true)
        } catch (e: ClassCastException) {
            (context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString(
                "cyd_storage_isEnabled",
                true.toString(),
            ) ?: true.toString()).toBoolean()
        }
    }

    override fun setEnabled(context: Context, enabled: Boolean) {
        try {
            context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit()
                .putBoolean("cyd_storage_isEnabled", enabled).apply()
        } catch (e: ClassCastException) {
            context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit()
                .putString("cyd_storage_isEnabled", enabled.toString()).apply()
        }
    }

    /**
     * Only read here, and false when the key has never been written.
     */
    override fun isDbRebuilt(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences("clean_and_rebuild_db", Context.MODE_PRIVATE).getBoolean("is_db_rebuilt", false)
    }

    override fun setHadPermissions(context: Context, enabled: Boolean) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putBoolean(KEY_HAD_PERMISSIONS, enabled).apply()
    }

    /**
     * orEmpty turns a missing value into "", so callers never receive null.
     */
    override fun getOldValues(context: Context): String {
        return context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString("cyd_storage_oldValues", "").orEmpty()
    }

    /**
     * Passing a null apiKey to putString removes the key, after which getApiKey returns "".
     */
    override fun setApiKey(context: Context, apiKey: String?) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putString("cyd_storage_apiKey", apiKey).apply()
    }

    override fun getApiKey(context: Context): String {
        return context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString("cyd_storage_apiKey", "").orEmpty()
    }

    override fun setOldValues(context: Context, oldValues: String) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putString("cyd_storage_oldValues", oldValues)
            .apply()
    }

    override fun getDeviceId(context: Context): String? {
        return context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString(KEY_DEVICE_ID, null)
    }

    override fun setDeviceId(context: Context, id: String) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_ID, id).apply()
    }

    override fun writeToken(context: Context, token: String) = setToken(context, token)

    /**
     * True whenever any string is stored, even an empty one, because only null counts as missing.
     */
    override fun hasToken(context: Context): Boolean = getToken(context) != null

    /**
     * Maps a missing token to "", so readToken cannot tell an absent token from an empty one.
     */
    override fun getTokenValue(context: Context): String = getToken(context).orEmpty()

    override fun readToken(context: Context): String = getTokenValue(context)

    override fun setTokenFlag(context: Context, flag: Boolean) {
        context.applicationContext.getSharedPreferences("tokenstorage", Context.MODE_PRIVATE).edit().putBoolean("token_flag", flag).apply()
    }

    override fun writeMetadata(context: Context, metadata: String) {
        context.applicationContext.getSharedPreferences("tokenstorage", Context.MODE_PRIVATE).edit().putString("metadata", metadata).apply()
    }

    override fun readMetadata(context: Context): String {
        return context.applicationContext.getSharedPreferences("tokenstorage", Context.MODE_PRIVATE).getString("metadata", "").orEmpty()
    }

    fun getPhoneState(context: Context): String? {
        return context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString(KEY_PHONE_STATE, null)
    }

    fun setPhoneState(context: Context, phoneState: String?) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putString(KEY_PHONE_STATE, phoneState).apply()
    }

    /**
     * False until setHadPermissions has stored a value.
     */
    fun hadPermissions(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getBoolean(KEY_HAD_PERMISSIONS, false)
    }

    /**
     * The two worker config strings sit in the same file as the beacon identifier and stay null
     * until they are set.
     */
    fun getCleanWorkerConfig(context: Context): String? {
        return context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE)
            .getString("clean_worker_config", null)
    }

    fun setCleanWorkerConfig(context: Context, config: String) {
        context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE).edit()
            .putString("clean_worker_config", config).apply()
    }

    fun getDailyWorkerConfig(context: Context): String? {
        return context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE)
            .getString("daily_worker_config", null)
    }

    fun setDailyWorkerConfig(context: Context, config: String) {
        context.applicationContext.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE).edit()
            .putString("daily_worker_config", config).apply()
    }

    /**
     * Splitting "" yields [""], so an empty or cleared store returns a one-element list holding an
     * empty string, not an empty list.
     */
    fun getIncomingCalls(context: Context): List<String> {
        val format = context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString("_engage_incoming_calls_", "")
        return format.orEmpty().split(",")
    }

    fun addIncomingCall(context: Context, number: String) {
        val existingCalls = getIncomingCalls(context)
        // The duplicate check is an exact string match, so a repeated number only logs and writes
        // nothing.
        if (!existingCalls.contains(number)) {
            // Empty entries, such as the [""] left by a clear, are dropped before appending, so
            // adding "555" then writes "555", which reads back as ["555"].
            val newNum = existingCalls.filter { it.isNotEmpty() } + number
            // For example, a stored ["555"] plus "777" is saved as "555,777".
            val format = newNum.joinToString(",")
            context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit()
                .putString("_engage_incoming_calls_", format).apply()
        } else {
            EngageLog.verbose("Incoming call is already known")
        }
    }

    /**
     * Writes "" instead of removing the key, which getIncomingCalls reads back as [""].
     */
    fun clearIncomingCalls(context: Context) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit()
            .putString("_engage_incoming_calls_", "").apply()
    }
}
