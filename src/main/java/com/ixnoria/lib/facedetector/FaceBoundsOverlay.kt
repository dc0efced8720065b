/*
 * Keeps the face boxes of the last frame, turned upright in frame pixels, and draws them as green
 * outlines scaled to the view. FaceDetector calls updateFaces through overlay.post, so it runs on
 * the view's thread like onDraw. updateFaces replaces the list, frame size and mirroring, then
 * invalidates so that onDraw reads the new state.
 */
package com.ixnoria.lib.facedetector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Draws the boxes of the faces found in the last frame over the camera preview. */
class FaceBoundsOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val faces = mutableListOf<FaceBounds>()
    /**
     * Starts at 1 so onDraw never divides by zero before the first frame.
     */
    private var frameWidth = 1
    private var frameHeight = 1
    private var mirrored = false
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.GREEN
    }

    /** The boxes are turned by the frame's rotation, so they land where the upright preview shows the faces. */
    fun updateFaces(bounds: List<FaceBounds>, frame: Frame) {
        faces.clear()
        // At 90 or 270 degrees width and height swap, so a 640x480 frame turned by 90 becomes
        // 480x640 upright.
        val turned = frame.rotation % 180 != 0
        frameWidth = if (turned) frame.size.height else frame.size.width
        frameHeight = if (turned) frame.size.width else frame.size.height
        val upright = Matrix().apply {
            postRotate(frame.rotation.toFloat(), frame.size.width / 2f, frame.size.height / 2f)
            // Rotating about the old centre keeps boxes centred there. Shifting by half the size
            // change, (480-640)/2 = -80 in x and +80 in y, moves them into the upright frame.
            postTranslate((frameWidth - frame.size.width) / 2f, (frameHeight - frame.size.height) / 2f)
        }
        bounds.mapTo(faces) { face -> FaceBounds(face.id, RectF().also { upright.mapRect(it, face.box) }) }
        mirrored = frame.lensFacing == LensFacing.FRONT
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sx = width.toFloat() / frameWidth
        val sy = height.toFloat() / frameHeight
        for (face in faces) {
            // A front camera's preview is mirrored, so the box is flipped. With a view width of
            // 1080, right at 300 and scale 1, left becomes 780.
            val left = if (mirrored) width - face.box.right * sx else face.box.left * sx
            canvas.drawRect(left, face.box.top * sy, left + face.box.width() * sx, face.box.bottom * sy, paint)
        }
    }
}
