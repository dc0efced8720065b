/*
 * Only method is required, and the other fields default to null. As a data class, its equals and
 * copy ignore the inherited BaseRequest fields.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class DepositAPIRequest(
    @SerializedName("method")val method: String,
    @SerializedName("provider_id")val providerId: Int? = null,
    @SerializedName("amount")val amount: Int? = null,
    @SerializedName("reference_code")val referenceCode: String? = null,
    @SerializedName("from")val from: String? = null,
    @SerializedName("to")val to: String? = null
): BaseRequest()
