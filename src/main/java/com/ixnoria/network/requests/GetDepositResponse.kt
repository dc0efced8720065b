/*
 * Gson response model: the data key fills depositDetails and view_model fills the item list, and
 * each is null when its key is absent.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.responses.BaseResponse

class GetDepositResponse(
    @SerializedName("data") val depositDetails: DepositDetails? = null,
    @SerializedName("view_model") val depositDataItems: List<DepositData>? = null
) : BaseResponse()
