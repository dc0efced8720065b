/*
 * Wallet history request where the caller supplies the method name and from and to are optional
 * bounds that default to null.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class WalletHistoryRequest(
    @SerializedName("method") val method: String,
    @SerializedName("from") val from: String? = null,
    @SerializedName("to") val to: String? = null
) : BaseRequest()
