/*
 * Holds a list of driver transactions, parsed from JSON, plus a Meta block with bonus, bonus
 * ratio, total and salary figures. Each Data entry nests a Transactionable that gives the related
 * item, its id and its name as strings.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class DriverTransactionResponse(
    @SerializedName("data")
    var data: List<Data> = emptyList(),
    @SerializedName("meta")
        var meta:Meta = Meta()
    ) : BaseResponse() {
    data class Data(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("amount")
        var amount: Int = 0,
        @SerializedName("created_at")
        var createdAt: String = "",
        @SerializedName("transactionable")
        var transactionable: Transactionable = Transactionable()
    ) {
        /**
         * Only a positive amount counts as income: 150 is income, while -150 and 0 are not.
         */
        fun isIncome() = amount > 0
    }
    data class Transactionable(
            @SerializedName("item")
            var item: String = "",
            @SerializedName("id")
            var id: String="",
            @SerializedName("name")
            var name: String=""
                    )
    data class Meta(
            @SerializedName("bonus")
            var bonus: Int = 0,
            @SerializedName("bonus_ratio")
            var bonusRatio: Int =0,
            @SerializedName("total")
            var total: Int =0,
            @SerializedName("salary")
            var salary: Int =0
    )
}
