/*
 * Gson model of a face check result; hasSuccessAuth is true only when all three flags are true, so
 * null or absent flags count as failure.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

class FaceDetectionResponse(
    @SerializedName("face_match")
    var faceMatch: Boolean? = false,
    @SerializedName("has_face")
    var hasFace: Boolean? = false,
    @SerializedName("has_base_image")
    var hasBaseImage: Boolean? = false,
) : BaseResponse() {
    val hasSuccessAuth: Boolean
        get() = hasFace == true && faceMatch == true && hasBaseImage == true
}
