package com.ixnoria.lib.facedetector

import android.graphics.RectF

/** A face found in a frame: its box in the frame's pixels. */
data class FaceBounds(val id: Int, val box: RectF)
