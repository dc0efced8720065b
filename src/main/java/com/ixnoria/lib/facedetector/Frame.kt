package com.ixnoria.lib.facedetector

import android.util.Size

/** One camera preview frame: its bytes (NV21), rotation to the user, size, ImageFormat and camera. */
class Frame(
    val data: ByteArray?,
    val rotation: Int,
    val size: Size,
    val format: Int,
    val lensFacing: LensFacing
)
