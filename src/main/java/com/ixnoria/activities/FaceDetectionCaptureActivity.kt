package com.ixnoria.activities

/**
 * The first capture of the driver's base image, started when the server has none: the same camera and
 * face check as FaceDetectionActivity, but the picture is uploaded with is_login=false so the server keeps
 * it as the base image. The result goes back to the caller the same way.
 */
class FaceDetectionCaptureActivity : FaceDetectionActivity() {
    override val isLoginCheck = false
}
