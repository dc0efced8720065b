/*
 * Gson model of a leaderboard: Data holds four RankType tables, best and worse by orders and by
 * delays, each made of a name and RankData rows giving rank, name, order count and delay count.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class LeaderboardResponse (
    @SerializedName("data")
    var data: Data = Data()
) : BaseResponse() {
    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor and keys
     * missing from the JSON keep these defaults.
     */
    data class Data(
        @SerializedName("best_orders")
        var bestOrders: RankType = RankType(),
        @SerializedName("worse_orders")
        var worseOrders: RankType = RankType(),
        @SerializedName("best_delays")
        var bestDelays: RankType = RankType(),
        @SerializedName("worse_delays")
        var worseDelays: RankType = RankType()
    )

    data class RankType(
        @SerializedName("name")
        var name: String = "",
        @SerializedName("data")
        var data: List<RankData> = emptyList()
    )

    data class RankData(
        @SerializedName("rank")
        var rank: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("orders")
        var orders: Int = 0,
        @SerializedName("delays")
        var delays: Int = 0
    )
}
