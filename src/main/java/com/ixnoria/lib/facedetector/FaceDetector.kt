package com.ixnoria.lib.facedetector

import android.graphics.ImageFormat
import android.graphics.RectF

/**
 * Finds faces in NV21 camera frames by skin colour: each 2x2 block whose chroma falls in the skin range
 * (Cb 77..127, Cr 133..173) is marked, and every connected region of marked blocks that is big enough,
 * face-shaped (height 0.8..2 times its width) and mostly filled is a face. Found faces are drawn on the
 * overlay and passed to the listener; a frame that can't be read goes to onFailure.
 */
class FaceDetector(private val overlay: FaceBoundsOverlay) {

    private var listener: OnFaceDetectionResultListener? = null

    fun setonFaceDetectionFailureListener(listener: OnFaceDetectionResultListener) {
        this.listener = listener
    }

    fun process(frame: Frame) {
        val faces = try {
            findFaces(frame)
        } catch (e: Exception) {
            listener?.onFailure(e)
            return
        }
        overlay.post { overlay.updateFaces(faces, frame) }
        if (faces.isNotEmpty()) listener?.onSuccess(faces)
    }

    private fun findFaces(frame: Frame): MutableList<FaceBounds> {
        val data = frame.data ?: throw IllegalArgumentException("Frame has no data")
        require(frame.format == ImageFormat.NV21) { "Unsupported frame format ${frame.format}" }
        val w = frame.size.width / 2
        val h = frame.size.height / 2
        val chroma = frame.size.width * frame.size.height
        require(data.size >= chroma + w * h * 2) { "Frame data too short" }
        val skin = BooleanArray(w * h) { i ->
            val at = chroma + (i / w) * frame.size.width + (i % w) * 2
            val cr = data[at].toInt() and 0xff
            val cb = data[at + 1].toInt() and 0xff
            cb in 77..127 && cr in 133..173
        }
        val seen = BooleanArray(w * h)
        val faces = mutableListOf<FaceBounds>()
        val stack = ArrayDeque<Int>()
        for (start in skin.indices) {
            if (!skin[start] || seen[start]) continue
            var count = 0
            var left = w; var top = h; var right = 0; var bottom = 0
            seen[start] = true
            stack.addLast(start)
            while (stack.isNotEmpty()) {
                val i = stack.removeLast()
                val x = i % w
                val y = i / w
                count++
                left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
                for (n in intArrayOf(if (x > 0) i - 1 else -1, if (x < w - 1) i + 1 else -1, i - w, i + w)) {
                    if (n in skin.indices && skin[n] && !seen[n]) {
                        seen[n] = true
                        stack.addLast(n)
                    }
                }
            }
            val bw = right - left + 1
            val bh = bottom - top + 1
            val bigEnough = count * 50 >= w * h
            val shaped = bh * 5 >= bw * 4 && bh <= bw * 2
            val filled = count * 2 >= bw * bh
            if (bigEnough && shaped && filled) {
                faces.add(FaceBounds(faces.size, RectF(left * 2f, top * 2f, (right + 1) * 2f, (bottom + 1) * 2f)))
            }
        }
        return faces
    }

    interface OnFaceDetectionResultListener {
        fun onSuccess(faceBounds: MutableList<FaceBounds>)
        fun onFailure(exception: Exception) {}
    }
}
