/*
 * Tests the secret agent screen against the stub server. Each test signs in as the secret user and
 * grants fine location before building the activity; the first three tests also make it visible
 * and wait for the three driver rows. They cover selecting drivers and reporting them, opening a
 * driver's tracking from the map's info window, filtering the list to one group, and the drawer
 * row that opens the reports.
 */
package com.ixnoria.activities

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixnoria.AppTest
import com.ixnoria.network.models.SecretAgentDriver
import com.ixnoria.ui.TextInputSpinner
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SecretAgentActivityTest : AppTest() {
    @Test
    fun selectsDriversFromTheListAndReportsThem() {
        signIn("secret")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(SecretAgentActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.childCount == 3 }

        // Sorted by group, last first: Mustafa Adel (Mansour), then Ali Hassan and Zaid Kareem.
        list.getChildAt(0).performLongClick()
        list.getChildAt(2).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.actionsContainer).visibility)

        activity.findViewById<View>(R.id.sendReportButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.positive).performClick()
        // Confirming with an empty comment is refused with a toast, and the same dialog is reused.
        assertEquals(activity.getString(R.string.make_sure_to_fill_field), ShadowToast.getTextOfLatestToast())

        dialog.findViewById<EditText>(R.id.textInputEditText).setText("Speeding near the market")
        dialog.findViewById<View>(R.id.positive).performClick()
        // The report lands in the server's live state, whose array is polled until it holds three
        // entries.
        until { server.state.getAsJsonArray("secret_agent_reports").size() == 3 }
        val sent = server.last("ManageSecretAgent.php").body
        assertEquals("Speeding near the market", sent.get("comment").asString)
        // The drivers are sent in row order, 503 from row 0 and then 502 from row 2, each with its
        // position as text.
        assertEquals(
            """[{"driver_id":"503","location":{"lat":"33.3170","long":"44.3340"}},{"driver_id":"502","location":{"lat":"33.3001","long":"44.4302"}}]""",
            sent.get("drivers").toString()
        )
    }

    @Test
    fun tracksTheDriverWhoseInfoWindowIsTappedOnTheMap() {
        signIn("secret")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(SecretAgentActivity::class.java).setup().visible().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var map: GoogleMap? = null
        fragment.getMapAsync { map = it }
        until { map != null && activity.findViewById<RecyclerView>(R.id.list).childCount == 3 }

        // The first tab shows the map container.
        activity.findViewById<android.view.ViewGroup>(R.id.tabs).getChildAt(0).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mapContainer).visibility)
        val mustafa = LatLng(33.3170, 44.3340)
        tap(fragment.view!!, map!!, mustafa)
        // The info window opens above the pin, which the tap centred.
        tap(fragment.view!!, map!!, mustafa, -54 * activity.resources.displayMetrics.density)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SecretAgentDriversMonitoringActivity::class.java.name, started.component!!.className)
        // Only the tapped driver, 503, is passed in the DRIVERS extra.
        assertEquals("503", started.getParcelableArrayListExtra<SecretAgentDriver>("DRIVERS")!!.single().id)
    }

    @Test
    fun filtersTheListToOneGroup() {
        signIn("secret")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(SecretAgentActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.childCount == 3 }

        shadowOf(activity).clickMenuItem(R.id.action_filter)
        val dialog = ShadowDialog.getLatestDialog()
        val groups = dialog.findViewById<TextInputSpinner>(R.id.chooseGroup)
        assertEquals(listOf("All", "Mansour", "Karrada"), groups.mDataList!!.map { it.text })
        // Index 0 is All, so index 2 picks Karrada; the choice is set on the spinner's data
        // directly rather than through its popup.
        groups.mData = groups.mDataList!![2]
        dialog.findViewById<View>(R.id.save).performClick()
        until { list.childCount == 2 }

        // Each row's first non-empty text is the driver's name, and only the two drivers of that
        // group remain.
        assertEquals(listOf("Ali Hassan", "Zaid Kareem"), (0 until 2).map { texts(list.getChildAt(it)).first(String::isNotEmpty) })
    }

    @Test
    fun theToolbarsButtonOpensTheDrawerWhoseRowOpensTheReports() {
        signIn("secret")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(SecretAgentActivity::class.java).setup().get()
        drawerRow(activity, R.string.secret_agent_reports)!!.performClick()
        assertEquals(SecretAgentReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
