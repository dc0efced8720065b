package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

/** One key/value a block button sends to its webhook (BlockItem.params). */
data class Param(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
)
