/*
 * Implements the token repository on top of a preferences store: token and flag calls delegate
 * directly, while metadata is kept as a JSON string that saveMetadata writes and isMetadataChanged
 * parses back for comparison.
 */
package com.zaltevo.engage.core.data.source

import android.content.Context
import com.zaltevo.engage.core.data.EngageDataSource
import com.zaltevo.engage.core.repo.PreferencesStore
import com.zaltevo.engage.core.repo.TokenRepository
import com.zaltevo.engage.core.repo.model.TokenMetadata
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * [TokenDataSource] provides support for SDK token management.
 */
class TokenDataSource(private val prefs: PreferencesStore, private val db: EngageDataSource) :
    TokenRepository {

    override fun saveToken(context: Context, token: String) {
        prefs.writeToken(context, token)
    }

    override fun isTokenSaved(context: Context): Boolean {
        return prefs.hasToken(context)
    }

    override fun getToken(context: Context): String {
        return prefs.getTokenValue(context)
    }

    /**
     * Returns true when saveMetadata has stored metadata in the preferences.
     */
    override fun hasStoredMetadata(context: Context): Boolean {
        return prefs.readMetadata(context).isNotEmpty()
    }

    override fun setTokenFlag(context: Context, flag: Boolean) {
        prefs.setTokenFlag(context, flag)
    }

    override fun saveMetadata(context: Context, tokenMetadata: TokenMetadata) {
        // serializeNulls writes null fields as explicit JSON nulls, so every field of the metadata
        // appears in the stored string.
        val gson = GsonBuilder().serializeNulls().create()
        gson.toJson(tokenMetadata, TokenMetadata::class.java).also { json ->
            prefs.writeMetadata(context, json)
        }
    }

    /**
     * Returns true when nothing is stored or the stored metadata is not equal to the given one;
     * for example, an empty stored string skips parsing and yields true, while an equal saved copy
     * yields false.
     */
    override fun isMetadataChanged(context: Context, tokenMetadata: TokenMetadata): Boolean {
        return prefs.readMetadata(context).run {
            if (isEmpty()) null else Gson().fromJson(this, TokenMetadata::class.java)
        }?.let {
            it != tokenMetadata
        } ?: true
    }

    override fun readSavedToken(context: Context): String {
        return prefs.readToken(context)
    }
}
