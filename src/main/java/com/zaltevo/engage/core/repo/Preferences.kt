/*
 * Device id storage; PreferencesStore extends it.
 */
package com.zaltevo.engage.core.repo

import android.content.Context

/** The stored device id. */
interface Preferences {
    fun getDeviceId(context: Context): String?

    fun setDeviceId(context: Context, id: String)
}
