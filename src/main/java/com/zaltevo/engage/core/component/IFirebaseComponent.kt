package com.zaltevo.engage.core.component

import android.content.Context

/**
 * Describes functionality for interacting with Firebase.
 *
 */
interface IFirebaseComponent: IOptionalComponent {

    /**
     * Initializes an instance of Firebase via the application [Context].
     *
     * @param context
     */
    fun initialize(context: Context)

    /**
     * Retrieves the Firebase reliant token for the application instance.
     */
    fun getToken(): String
}
