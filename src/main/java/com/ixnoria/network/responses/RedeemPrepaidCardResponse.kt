/*
 * Gson maps a prepaid card redemption reply onto BaseResponse, adding driver, balance, amount,
 * transaction, voucher and promo values, each null when its key is absent.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class RedeemPrepaidCardResponse(
    @SerializedName("driver_id") val driverId: String? = null,
    @SerializedName("balance") val balance: Int? = null,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("transaction_id") val transactionId: Int? = null,
    @SerializedName("vouchure_number") val vouchureNumber: String? = null,
    @SerializedName("promo_amount") val promoAmount: Int? = null,
) : BaseResponse()
