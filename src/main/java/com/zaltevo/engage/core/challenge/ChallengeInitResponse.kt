/*
 * Gson model of the initiation reply; a field the JSON lacks stays null.
 */
package com.zaltevo.engage.core.challenge

import com.google.gson.annotations.SerializedName

internal data class ChallengeInitResponse(
    @SerializedName("challengeKey") val challengeKey: String?,
    @SerializedName("searchText") val searchText: String?,
)
