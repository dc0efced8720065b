/*
 * Reads the provider list from the JSON data key, which stays empty when the key is absent.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class DepositProvidersResponse(
    @SerializedName("data")
    var providers: List<DepositProvider> = listOf()
) : BaseResponse()
