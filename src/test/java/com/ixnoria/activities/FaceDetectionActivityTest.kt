/*
 * Runs the face check screens against the stub server: a signed-in driver with a fresh GPS fix
 * opens FaceDetectionActivity or its capture subclass, and the test feeds the CameraView one
 * synthetic NV21 preview frame, then one JPEG picture, and reads the verdict from the result
 * intent. face() reaches into the server's live state, so a test can read or overwrite the stored
 * base hash. In the first test the capture stores that hash, and the check then matches against
 * it.
 */
package com.ixnoria.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.ixnoria.AppTest
import com.ixnoria.R
import com.otaliastudios.cameraview.CameraView
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceDetectionActivityTest : AppTest() {

    @Before
    fun driverWithLocation() {
        signIn("driver")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current time, so its age is near zero whenever the activity
        // reads it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 33.31; longitude = 44.36; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    /**
     * Returns the live Gson object inside the server state, so edits to it change what the server
     * holds.
     */
    private fun face(): JsonObject = server.state.getAsJsonObject("screening").getAsJsonObject("drivers")
        .getAsJsonObject("driver").getAsJsonObject("face")

    /** A 64x48 NV21 preview frame: grey, with a skin-coloured oval in the middle when [withFace]. */
    private fun frame(withFace: Boolean): ByteArray {
        // A 64x48 luma plane (3072 bytes) followed by 24 rows of 64 bytes of V,U pairs makes 4608
        // bytes; every byte starts at 120, which gives a flat grey luma.
        val data = ByteArray(64 * 48 * 3 / 2) { 120 }
        for (y in 0 until 24) for (x in 0 until 32) {
            // This is (x-16)²/36 + (y-12)²/64 <= 1 in chroma units, so the oval covers chroma x
            // 10..22 and y 4..20, which is x 20..44 and y 8..40 of the full frame.
            val inFace = withFace && (x - 16) * (x - 16) * 64 + (y - 12) * (y - 12) * 36 <= 36 * 64
            // NV21 puts V in the even byte and U in the odd one; 128 is neutral, while 150 and 110
            // tint the oval.
            data[64 * 48 + y * 64 + x * 2] = (if (inFace) 150 else 128).toByte()
            data[64 * 48 + y * 64 + x * 2 + 1] = (if (inFace) 110 else 128).toByte()
        }
        return data
    }

    /** A JPEG picture: a skin-coloured oval on blue, centred at [centreX]. */
    private fun picture(centreX: Int): ByteArray {
        val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(60, 90, 160); g.fillRect(0, 0, 120, 160)
        // The oval is 80 wide, so picture(60) centres it and picture(35) moves it 25 pixels left,
        // cutting 5 pixels off its left side.
        g.color = Color(224, 172, 140); g.fillOval(centreX - 40, 25, 80, 110)
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpeg", it) }.toByteArray()
    }

    /**
     * Shows the activity a face frame at rotation 0, then a picture, and asserts RESULT_OK once it
     * finishes; a refused face also ends with RESULT_OK, as the second test shows.
     */
    private fun check(cls: Class<out FaceDetectionActivity>, picture: ByteArray): Activity {
        val activity = Robolectric.buildActivity(cls).setup().get()
        val camera = activity.findViewById<CameraView>(R.id.cameraView)
        camera.deliverFrame(frame(true), 64, 48, ImageFormat.NV21, 0)
        camera.deliverPicture(picture)
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return activity
    }

    @Test
    fun theFirstCaptureStoresTheBaseImageAndTheNextCheckMatchesIt() {
        val capture = check(FaceDetectionCaptureActivity::class.java, picture(60))
        assertTrue(shadowOf(capture).resultIntent.getBooleanExtra("isSuccessfulAuth", false))
        assertFalse(face().get("base_hash").isJsonNull)

        val login = check(FaceDetectionActivity::class.java, picture(60))
        assertTrue(shadowOf(login).resultIntent.getBooleanExtra("isSuccessfulAuth", false))
        // ISO-8859-1 maps every byte to one character, so the body can be searched whatever bytes
        // it holds.
        assertTrue(String(server.last("/biometrics/face_match").raw, Charsets.ISO_8859_1).contains("true"))
    }

    @Test
    fun anotherFaceIsRefusedAndAFrameWithoutAFaceTakesNoPicture() {
        face().addProperty("base_hash", "0")
        val login = check(FaceDetectionActivity::class.java, picture(35))
        val result = shadowOf(login).resultIntent
        assertFalse(result.getBooleanExtra("isSuccessfulAuth", true))
        assertFalse(result.getBooleanExtra("faceMatch", true))
        // The check is refused, yet hasFace is true: a face was found but did not match.
        assertTrue(result.getBooleanExtra("hasFace", false))

        // A frame with no face, then a picture: after the sleep the activity must still be open,
        // and the face_match count stays at the one request sent above.
        val idle = Robolectric.buildActivity(FaceDetectionActivity::class.java).setup().get()
        val camera = idle.findViewById<CameraView>(R.id.cameraView)
        camera.deliverFrame(frame(false), 64, 48, ImageFormat.NV21, 0)
        camera.deliverPicture(picture(60))
        Thread.sleep(300)
        assertFalse(idle.isFinishing)
        assertEquals(1, server.requests.count { it.path.endsWith("face_match") })
    }

    @Test
    fun aPortraitFrameBoxesTheFaceWhereTheUprightPreviewShowsIt() {
        val activity = Robolectric.buildActivity(FaceDetectionActivity::class.java).setup().get()
        val overlay = activity.findViewById<View>(R.id.facesBoundsOverlay)
        activity.findViewById<CameraView>(R.id.cameraView).deliverFrame(frame(true), 64, 48, ImageFormat.NV21, 90)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        // Turned upright the frame is 48 wide and 64 high, and the face spans x 6..40 and y 20..46 in it;
        // the front camera's preview is mirrored, so the box's left edge is at 8 of 48.
        assertEquals(android.graphics.Color.GREEN, shown.getPixel(overlay.width * 8 / 48, overlay.height * 33 / 64))
    }
}
