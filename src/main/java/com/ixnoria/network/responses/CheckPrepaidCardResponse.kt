/*
 * Adds card amount, bonus and expiry date, all nullable strings, to the status, error and action
 * fields from BaseResponse.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class CheckPrepaidCardResponse(
    @SerializedName("card_amount") val cardAmount: String? = null,
    @SerializedName("card_bonus") val cardBonus: String? = null,
    @SerializedName("expires_on") val expiresOn: String? = null
) : BaseResponse()
