/*
 * Parcelable coordinates with optional speed and mock-provider flag, passable through Intents and
 * Bundles.
 */
package io.welbelia.location_services_abstraction

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val speed: Float? = null,
    val isFromMockProvider: Boolean? = false
) : Parcelable
