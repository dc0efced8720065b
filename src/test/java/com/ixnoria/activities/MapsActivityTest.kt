/*
 * Opens the drivers map as a manager and taps one driver's pin until that driver's dialog appears.
 * The test then checks that the dialog shows the driver's time and that its positive button places
 * a call to the driver's number. tap() turns a map position into a touch on the map view.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MapsActivityTest : AppTest() {
    @Test
    fun marksEveryDriverAndCallsTheOneTapped() {
        signIn("manager")
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var map: GoogleMap? = null
        fragment.getMapAsync { map = it }

        // Mustafa Adel's pin, tapped until the drivers' markers have arrived.
        until {
            // map stays null until getMapAsync delivers it, so early passes skip the tap and the
            // loop keeps tapping until the dialog appears.
            map?.let { tap(fragment.view!!, it, LatLng(33.3170, 44.3340)) }
            ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Mustafa Adel") } == true
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("2026-12-18 21:45:00"))
        dialog.findViewById<View>(R.id.positive).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:07901110003", call.data.toString())
    }
}

/** Taps the map's view where the point is drawn, or dyPx below that. */
fun tap(view: View, map: GoogleMap, point: LatLng, dyPx: Float = 0f) {
    // The projection gives the pin's pixel in the map view; a DOWN and an UP at the same time and
    // spot make a tap, and a negative dyPx aims above the pin.
    val p = map.projection.toScreenLocation(point)
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y + dyPx, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x.toFloat(), p.y + dyPx, 0))
}
