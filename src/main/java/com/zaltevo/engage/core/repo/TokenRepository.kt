/*
 * Contract for keeping the push token and the TokenMetadata sent with it: saving and reading the
 * token, a saved flag, and saving and comparing metadata, with every call taking a Context.
 */
package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.repo.model.TokenMetadata

/** The push token the server knows and what was sent with it. */
interface TokenRepository {
    fun saveToken(context: Context, token: String)
    fun isTokenSaved(context: Context): Boolean
    fun getToken(context: Context): String
    fun hasStoredMetadata(context: Context): Boolean
    fun setTokenFlag(context: Context, flag: Boolean)
    fun saveMetadata(context: Context, tokenMetadata: TokenMetadata)
    fun isMetadataChanged(context: Context, tokenMetadata: TokenMetadata): Boolean
    fun readSavedToken(context: Context): String
}
