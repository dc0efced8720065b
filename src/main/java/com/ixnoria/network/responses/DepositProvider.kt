/*
 * Maps one deposit provider's JSON id and name fields through Gson.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class DepositProvider(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = ""
)
