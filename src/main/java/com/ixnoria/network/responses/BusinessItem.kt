package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

/** A business an agent handles. */
class BusinessItem(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = ""
)
