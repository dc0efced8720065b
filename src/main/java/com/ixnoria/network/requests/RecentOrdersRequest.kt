/*
 * Data class with only a "method" key, defaulting to "RecentlyCompleted".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class RecentOrdersRequest(@SerializedName("method") var method: String = "RecentlyCompleted") : BaseRequest()
