/*
 * Gson model of one item in a block. It has a type and label, a required ItemStyle, and optional
 * numbers (value, min, max, current, stacks, counter). It also has optional text, and a url with
 * method and params.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class BlockItem(
    @SerializedName("type") val type: String,
    @SerializedName("label") val label: String,
    @SerializedName("value") val value: Int?,
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?,
    @SerializedName("current") val current: Int?,
    @SerializedName("styles") val styles: ItemStyle,
    @SerializedName("stacks") val stacks: Int?,
    @SerializedName("counter") val counter: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("params") val params: List<Param>?
)
