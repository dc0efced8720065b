/*
 * Requests driver leaderboards between from and to. Because the defaulted method comes first,
 * callers pass the dates by name to keep its default.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class LeaderboardRequest(
    @SerializedName("method") var method: String = "DriverLeaderboards",
    @SerializedName("from") var dateFrom: String,
    @SerializedName("to") var dateTo: String,

) : BaseRequest()
