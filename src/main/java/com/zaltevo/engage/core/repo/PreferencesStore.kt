/*
 * Adds the SDK's other stored values to the device id from Preferences. Every accessor takes a
 * Context.
 */
package com.zaltevo.engage.core.repo

import android.content.Context

/** The SDK's stored values: token, ids, api key, the enabled flag and the token's metadata. */
interface PreferencesStore : Preferences {
    fun getToken(context: Context): String?
    fun setToken(context: Context, token: String)
    fun getPlatformId(context: Context): String?
    fun setPlatformId(context: Context, id: String)
    fun getBeaconIdentifier(context: Context): String?
    fun setBeaconIdentifier(context: Context, id: String)
    /**
     * Read into TokenMetadata on each token refresh, so a change here makes the refresh send
     * again.
     */
    fun isEnabled(context: Context): Boolean
    fun setEnabled(context: Context, enabled: Boolean)
    fun isDbRebuilt(context: Context): Boolean
    /**
     * TokenRefreshUseCase sets this after a send that did not throw, passing whether contacts
     * permission was held.
     */
    fun setHadPermissions(context: Context, enabled: Boolean)
    fun getOldValues(context: Context): String
    fun setOldValues(context: Context, oldValues: String)
    fun setApiKey(context: Context, apiKey: String?)
    /**
     * The return type is non-null. SyncUseCase, TokenRefreshUseCase and UndeliveredUseCase treat
     * an empty value as no number registered and stop early.
     */
    fun getApiKey(context: Context): String
    fun writeToken(context: Context, token: String)
    fun hasToken(context: Context): Boolean
    fun getTokenValue(context: Context): String
    fun readToken(context: Context): String
    fun setTokenFlag(context: Context, flag: Boolean)
    fun writeMetadata(context: Context, metadata: String)
    fun readMetadata(context: Context): String
}
