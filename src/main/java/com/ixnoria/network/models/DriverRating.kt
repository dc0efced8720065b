package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

/**
 * Model class for driver rating data
 */
data class DriverRating(
    // Basic Info
    @SerializedName("neighborhood")
    var neighborhood: String = "",
    
    @SerializedName("business")
    var business: String = "",
    
    @SerializedName("added_at")
    var addedAt: String = "",
    
    @SerializedName("rank")
    var rank: String = "",
    
    @SerializedName("comments")
    var comments: String = "",

    @SerializedName("total_time")
    var totalTime: String? = "",
) {
    
    /**
     * Check if comments should be shown
     */
    fun shouldShowComments(): Boolean {
        // isNotBlank treats whitespace-only text such as "  " as no comments. The empty default
        // also returns false.
        return comments.isNotBlank()
    }
}
