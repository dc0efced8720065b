/*
 * Optional text and bar styles for each part of a block item, parsed by Gson; any key missing from
 * the JSON stays null, so callers must handle absent parts.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class ItemStyle(
    @SerializedName("label") val label: TextOptions?,
    @SerializedName("value") val value: TextOptions?,
    @SerializedName("min") val min: TextOptions?,
    @SerializedName("max") val max: TextOptions?,
    @SerializedName("bar") val bar: BarStyle?,
    @SerializedName("stacks") val stacks: TextOptions?,
    @SerializedName("counter") val counter: TextOptions?,
    @SerializedName("text") val text: TextOptions?
)
