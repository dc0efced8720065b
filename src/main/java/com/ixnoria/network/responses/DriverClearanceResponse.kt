/*
 * Tells whether a driver may work or go offline, or should only see a message, and carries shift
 * windows and face-check data, all mapped by Gson from JSON. Missing flags read as false and
 * missing shifts as an empty list.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

class DriverClearanceResponse(
    @SerializedName("can_work")
    var canWork: Boolean? = false,
    @SerializedName("show_message_only")
    var showMessageOnly: Boolean? = false,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("can_go_offline")
    var canGoOffline: Boolean? = false,
    @SerializedName("can_go_offline_cooldown")
    var canGoOfflineCooldown: String? = "",
    @SerializedName("shifts")
    var shifts: List<Shift> = listOf(),
    @SerializedName("bio_image_enabled")
    var bioImageRequired: Boolean? = false,
    @SerializedName("face_detection")
    var faceDetection: FaceDetection? = null
) : BaseResponse() {

    /** Whether the server holds the driver's base image, which the face check matches against. */
    class FaceDetection(
        @SerializedName("has_base_image")
        var hasBaseImage: Boolean? = false
    )

    /**
     * One shift window, with its start and end times kept as raw strings and not parsed here.
     */
    data class Shift(
        @SerializedName("starts_at")
        var startsAt: String = "",
        @SerializedName("ends_at")
        var endsAt: String = "",
        @SerializedName("strict")
        var strict: Boolean = false
    ) {
        /**
         * Prints only the two times and leaves the strict flag out of the text.
         */
        override fun toString(): String {
            return "starts_at: $startsAt, ends_at: $endsAt"
        }
    }
}
