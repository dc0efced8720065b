/*
 * Holds four integer edges read from the top, bottom, left and right keys, each defaulting to
 * zero.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class Dimensions(
    @SerializedName("top")
    val top: Int = 0,
    @SerializedName("bottom")
    val bottom: Int = 0,
    @SerializedName("left")
    val left: Int = 0,
    @SerializedName("right")
    val right: Int = 0

)
