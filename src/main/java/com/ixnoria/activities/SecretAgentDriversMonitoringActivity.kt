/*
 * Shows the drivers passed in the intent on a Google map and keeps their markers current by
 * polling the server every 15 seconds while the activity is started. onStart posts mUpdater, which
 * calls loadDrivers. loadDrivers enqueues the request and schedules the next run; on success it
 * replaces mDrivers and calls updateDriversLocations. That method also runs once the map is ready:
 * it animates existing markers or adds new ones keyed by driver id, then fits the camera to the
 * drivers and the device position. Two buttons open a dialog that sends typed text as a report or
 * a notification for every listed driver.
 */
package com.ixnoria.activities

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.ArrayMap
import android.util.Property
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.databinding.ActivitySecretAgentDriversMonitoringBinding
import com.ixnoria.network.interfaces.SecretAgentInterface
import com.ixnoria.network.models.SecretAgentDriver
import com.ixnoria.network.requests.GetSecretAgentDriversRequest
import com.ixnoria.network.requests.SecretAgentNotificationRequest
import com.ixnoria.network.requests.SecretAgentReportRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.getDrivers
import com.ixnoria.ui.LatLngInterpolator
import com.ixnoria.utilities.CurrentLocation
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.LocationListener
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class SecretAgentDriversMonitoringActivity : BackActivity() {

    lateinit var binding: ActivitySecretAgentDriversMonitoringBinding

    /**
     * Set in onCreate from the DRIVERS extra, then replaced by each poll result; the header, the
     * dialogs and the map update all read it.
     */
    lateinit var mDrivers: List<SecretAgentDriver>

    private var mMap: GoogleMap? = null

    /**
     * Markers keyed by driver id, so a driver seen again is animated rather than drawn twice;
     * entries are never removed here, so a driver missing from a later poll keeps its last marker.
     */
    private val mMarkers = ArrayMap<String, Marker>()

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * A post queued before finishing may still run, hence the state check; skipping loadDrivers
     * also ends the chain, since only loadDrivers reschedules this runnable.
     */
    private val mUpdater = Runnable {
        if (!isFinishing && !isDestroyed)
            loadDrivers()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_secret_agent_drivers_monitoring)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! throws if the extra is absent, so callers must always supply the list.
        mDrivers = intent.getParcelableArrayListExtra("DRIVERS")!!


        // With one driver, that driver is bound directly; otherwise the names are joined into the
        // placeholder string, e.g. A and B give "A ■ B".
        if (mDrivers.size == 1) {
            binding.driver = mDrivers.first()
            binding.singleDriver = true
        } else {
            binding.drivers.text =
                getString(
                    R.string.monitoring_drivers_placeholder,
                    mDrivers.joinToString(" ■ ") { it.name }
                )
            binding.singleDriver = false
        }

        binding.sendReportButton.setOnClickListener {
            driverActionDialog(true)
        }

        binding.sendNotificationButton.setOnClickListener {
            driverActionDialog(false)
        }

        LocationListener(this)
        setupMap()
    }

    private fun loadDrivers() {
        val builder = RequestBuilder<HashMap<String, List<SecretAgentDriver>>>(this)
        val sai = builder.build().create(SecretAgentInterface::class.java)
        // Sends the ids of the current list, so each poll asks for the drivers that the previous
        // poll returned.
        val call = sai.getDrivers(GetSecretAgentDriversRequest(mDrivers.map { it.id }.toMutableList()))
        call.enqueue(object : RequestCallback<HashMap<String, List<SecretAgentDriver>>>(builder) {
            override fun onSuccess(body: HashMap<String, List<SecretAgentDriver>>?) {
                body?.let {
                    body.getDrivers()?.let {
                        // Only in single-driver mode is the bound driver refreshed, with the first
                        // returned entry, or null if the list is empty.
                        if (binding.singleDriver == true) {
                            binding.driver = it.firstOrNull()
                        }
                        mDrivers = it
                        updateDriversLocations()
                    }
                }
            }
        })

        // Poll driver positions again while the activity is alive
        mHandler.postDelayed(mUpdater, 15000)
    }

    override fun onStart() {
        super.onStart()
        // Starts the chain at once; loadDrivers schedules the next run whether or not the request
        // succeeds, so this single post keeps polling every 15 seconds until onStop.
        mHandler.post(mUpdater)
    }

    override fun onStop() {
        super.onStop()
        // This removes pending posts of mUpdater, including the next poll scheduled by
        // loadDrivers.
        mHandler.removeCallbacks(mUpdater)
    }

    /**
     * The map loads asynchronously, so mMap stays null and updateDriversLocations does nothing
     * until this callback runs; the callback then draws whatever mDrivers holds at that moment.
     */
    private fun setupMap() {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync {
            mMap = it
            it?.let {
                // The Maps SDK throws a SecurityException here unless location permission was
                // granted beforehand.
                it.isMyLocationEnabled = true
                it.isTrafficEnabled = true
                it.uiSettings.isCompassEnabled = true
                it.uiSettings.isMyLocationButtonEnabled = true
                it.uiSettings.isZoomControlsEnabled = true
                it.uiSettings.isMapToolbarEnabled = true
                updateDriversLocations()
            }
        }
    }

    /**
     * isReport picks both the strings and the endpoint; blank input only shows a toast, while a
     * successful send dismisses the dialog.
     */
    private fun driverActionDialog(isReport: Boolean) {
        CustomDialog(this)
            .title(if (isReport) R.string.send_report else R.string.send_notification)
            .message(mDrivers.joinToString("\n") { it.name })
            .input(
                getString(
                    if (isReport) R.string.type_report_here else R.string.type_notification_here
                ),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            )
            .negativeButton(R.string.cancel)
            .positiveButton(R.string.send)
            .inputListener { inputDialog, input ->
                if (input.isNullOrBlank().not()) {
                    val builder = RequestBuilder<BaseResponse>(this)
                        .dialog()

                    val sai = builder.build().create(SecretAgentInterface::class.java)

                    val call = if (isReport) {
                        // Each driver is sent with its last known coordinates as strings; a
                        // missing lat or lng is sent as "0.0".
                        val drivers = mDrivers.map {
                            SecretAgentReportRequest.Driver(
                                it.id,
                                SecretAgentReportRequest.DriverLocation(
                                    it.lat ?: "0.0",
                                    it.lng ?: "0.0"
                                )
                            )
                        }
                        // Uses the device position held by CurrentLocation at send time.
                        val location = SecretAgentReportRequest.DriverLocation(
                            CurrentLocation.latitude.toString(),
                            CurrentLocation.longitude.toString()
                        )
                        sai.sendReport(SecretAgentReportRequest(input, drivers, location))
                    } else {
                        // Notifications carry only the ids and the text, with no positions.
                        val driversIds = mDrivers.map { it.id }
                        sai.sendNotification(SecretAgentNotificationRequest(driversIds, input))
                    }

                    call.enqueue(object : RequestCallback<BaseResponse>(builder) {
                        override fun onSuccess(body: BaseResponse?) {
                            inputDialog.dismiss()
                        }
                    })
                } else {
                    Toast.makeText(this, R.string.make_sure_to_fill_field, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            .show()
    }

    fun updateDriversLocations() {
        mMap?.let {
            val builder = LatLngBounds.Builder()
            for (secretAgentDriver in mDrivers) {
                // For an existing marker, the bounds take the target position rather than the
                // marker's current spot, so the camera frames where the markers will end up.
                mMarkers[secretAgentDriver.id]?.let {
                    animateMarker(it, secretAgentDriver.latLng, LatLngInterpolator.Spherical())
                    builder.include(secretAgentDriver.latLng)
                } ?: run {
                    // addMarker can return null; a null result is still stored under the id but
                    // left out of the bounds, and the next update adds a marker for that driver
                    // again.
                    val marker = it.addMarker(
                        MarkerOptions()
                            .title(secretAgentDriver.name)
                            .position(secretAgentDriver.latLng)
                    )
                    mMarkers[secretAgentDriver.id] = marker
                    marker?.let { builder.include(it.position) }
                }
            }

            // A non-null updatedAt is treated as a known device position, so that position joins
            // the bounds.
            CurrentLocation.updatedAt?.let {
                builder.include(LatLng(CurrentLocation.latitude, CurrentLocation.longitude))
            }

            // LatLngBounds.Builder.build throws when nothing was included, hence the guard; 300 is
            // the padding in pixels around the fitted area.
            if (mDrivers.isNotEmpty() || CurrentLocation.updatedAt != null)
                it.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300))
        }
    }

    private fun animateMarker(
        marker: Marker,
        finalPosition: LatLng,
        latLngInterpolator: LatLngInterpolator
    ) {

        // Adapts the interpolator so ObjectAnimator can compute intermediate LatLng values between
        // the marker's current and final positions.
        val typeEvaluator = TypeEvaluator<LatLng> { fraction, startValue, endValue ->
            latLngInterpolator.interpolate(fraction, startValue, endValue)
        }

        // Property.of locates the Marker position getter and setter by reflection, so each
        // animation frame calls setPosition.
        val propertyPosition =
            Property.of(Marker::class.java, LatLng::class.java, "position")

        val animator = ObjectAnimator.ofObject(marker, propertyPosition, typeEvaluator, finalPosition)
        // At 3000 ms, the animation is shorter than the 15-second poll interval.
        animator.duration = 3000
        animator.start()
    }
}
