package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName
import com.ixnoria.R

/**
 * Chat message model read by Gson. The author label, author image and ownership check are all
 * derived from direction. sendingStatus has no serialized name.
 */
data class ChatMessage(
    @SerializedName("body") var message: String,
    @SerializedName("id") var id: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("seen") var isSeen: Boolean = false,
    @SerializedName("direction") var direction: String? = null,
    @SerializedName("bulk") var bulk: Boolean? = null,

    // helper
    var sendingStatus: SendingStatus? = SendingStatus.Sent
) {
    /**
     * Only direction "out" means the driver wrote it. A null or any other value falls to
     * management, and the two helpers below follow the same rule.
     */
    fun getAuthor() = if (direction == "out") R.string.driver else R.string.management

    fun isUserMe() = direction == "out"

    fun getAuthorImage() = if (direction == "out") R.drawable.logo_tawseel else R.mipmap.ic_launcher

}
