/*
 * Holds one X5004 object read from the JSON key "5004".
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class AgentHomeResponse(
    @SerializedName("5004")
    var x5004: X5004 = X5004()
)
