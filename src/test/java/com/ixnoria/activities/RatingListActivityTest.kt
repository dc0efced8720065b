/*
 * Checks that the ratings list loads once a location arrives: the driver grants location, a GPS
 * fix is simulated after the activity starts, and the RankReport request carries that fix's
 * latitude.
 */
package com.ixnoria.activities

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class RatingListActivityTest : AppTest() {

    @Test
    fun listsTheLatestRatingsOnceALocationIsKnown() {
        signIn("driver")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(RatingListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The fix is simulated after setup, so it reaches an activity that is already running.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 33.31; longitude = 44.36 })
        until { list.adapter?.itemCount == 2 }
        val request = server.last("ManageDriverOrders_location.php")
        assertEquals("RankReport", request.str("method"))
        assertEquals(33.31, request.body.getAsJsonObject("location").get("latitude").asDouble, 0.0)
        // The activity is not made visible, so the list is measured and laid out by hand to create
        // its row views.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Bread House", ((list.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView).text)
    }
}
