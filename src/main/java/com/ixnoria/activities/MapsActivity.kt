/*
 * Shows drivers' current positions as markers on a Google map and lets the user call a driver from
 * a marker. onCreate asks the map fragment for its map asynchronously. onMapReady stores the map,
 * moves the camera to a fixed starting view and only then requests the driver list. A successful
 * response goes to fillLocations, which redraws the markers and installs a click listener that
 * reads the Driver stored in each marker's tag.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.models.Driver
import com.ixnoria.network.requests.DriversCurrentLocationsRequest
import com.ixnoria.network.responses.DriverListResponse
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools

class MapsActivity : BackActivity(), OnMapReadyCallback {

    /**
     * Assigned in onMapReady; because it is lateinit, reading it earlier throws.
     */
    private lateinit var mGoogleMaps: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_maps)

        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.drawer_drivers_location)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun loadDriversLocation() {
        val builder = RequestBuilder<DriverListResponse>(this).dialog()
        builder.build().create(
            DriverInterface::class.java
        ).getDriversLocation(
            DriversCurrentLocationsRequest()
        ).enqueue(object : RequestCallback<DriverListResponse>(builder) {
            override fun onSuccess(body: DriverListResponse?) {

                // If the body or its driver list is null, the map keeps whatever markers it
                // already had.
                body?.driverslist?.let { fillLocations(it) }

            }
        })
    }

    fun fillLocations(drivers: List<Driver>) {

        // Removes markers from an earlier call so that repeated loads do not stack duplicates.
        mGoogleMaps.clear()

        // Each Driver is kept in its marker's tag so the click listener can recover it; if
        // addMarker returns null, the tag assignment is skipped.
        drivers.forEach { driver ->
            mGoogleMaps.addMarker(
                MarkerOptions().position(
                    LatLng(driver.getLatitude(), driver.getLongitude())
                ).title(driver.name)
            )?.tag = driver


        }

        // Setting the listener again replaces the earlier one. Every marker added above carries a
        // Driver tag, and the cast depends on that.
        mGoogleMaps.setOnMarkerClickListener { marker ->

            val driver = marker.tag as Driver



            CustomDialog(this).title(driver.name)
                .message(driver.lastSeen)
                .positiveButton(R.string.call).negativeButton(R.string.cancel)
                .positiveListener {
                    Tools.callPhone(this, driver.mobile)
                }
                .show()


            // Returning false lets the map also run its default click behaviour, centring on the
            // marker and opening its info window with the driver's name.
            false
        }

    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMaps = googleMap
        // Move the camera to the default area
        val defaultLocation = LatLng(33.3338064, 44.6306507)
        // animateCamera moves smoothly instead of jumping, and the request below does not wait for
        // the animation to finish.
        mGoogleMaps.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 6.2f));

        // The request starts once the map is ready, because fillLocations draws on mGoogleMaps.
        loadDriversLocation()
    }
}
