/*
 * Shows a server-loaded list of drivers both as a list and as map markers, and reloads it every
 * minute while the activity is started. loadDrivers puts each successful response into mDrivers.
 * The observer attached in onStart then redraws the list and the map through fillList and fillMap,
 * and each applies mFilter, so searching or re-sorting needs no new request. Edit mode lives in
 * mEditMode: the adapter's callback turns it on, and back press turns it off. Drivers the adapter
 * marks as selected feed the tracking screen and the report and notification dialog.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.ixnoria.R
import com.ixnoria.activities.base.BaseGPSActivity
import com.ixnoria.adapters.SecretAgentDriversRVAdapter
import com.ixnoria.network.interfaces.SecretAgentInterface
import com.ixnoria.network.models.SecretAgentDriver
import com.ixnoria.network.requests.SecretAgentNotificationRequest
import com.ixnoria.network.requests.SecretAgentReportRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.getDrivers
import com.ixnoria.ui.Filter
import com.ixnoria.ui.SecretAgentDriverFilterDialog
import com.ixnoria.ui.SpinnerItem
import com.ixnoria.utilities.CurrentLocation
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.LocationListener
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools
import kotlinx.android.synthetic.main.activity_secret_agent.*
import retrofit2.Call

class SecretAgentActivity : BaseGPSActivity() {

    /**
     * Holds the last unfiltered driver list from the server; filtering happens only when
     * rendering, so this value stays complete.
     */
    internal val mDrivers: MutableLiveData<List<SecretAgentDriver>> = MutableLiveData()

    private val mDriversObserver = Observer<List<SecretAgentDriver>> {
        fillList(it)
        fillMap(it)
    }

    /**
     * Has no value until the adapter first requests edit mode, so the observer is not called and
     * actionsContainer keeps its layout visibility until then.
     */
    private val mEditMode = MutableLiveData<Boolean>()

    /**
     * Assigned in setupUI, which onCreate runs before onStart attaches the observers that call
     * fillList.
     */
    private lateinit var mAdapter: SecretAgentDriversRVAdapter
    private val mEditObserver = Observer<Boolean> {
        toggleEditMode(it)
    }
    private val mMarkers = mutableListOf<Marker>()
    /**
     * Stays null until getMapAsync delivers the map; until then fillMap does nothing.
     */
    private var mMap: GoogleMap? = null
    private val mFilter = Filter()
    private val mHandler = Handler()
    private lateinit var mUpdateRunnable: Runnable
    private var mSearchView: SearchView? = null

    /**
     * setupLoadingData must run before onStart, because onStart calls mUpdateRunnable, which is
     * lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_agent)

        setSupportActionBar(toolbar)
        setupLoadingData()
        setupUI()
        setupMap()
        LocationListener(this)
    }

    /**
     * If mDrivers already holds a list, observe delivers it at once, so the cached drivers are
     * redrawn before the fresh load returns.
     */
    override fun onStart() {
        super.onStart()
        mDrivers.observe(this, mDriversObserver)
        mEditMode.observe(this, mEditObserver)
        // Runs the first load right away; the runnable then schedules the next load itself.
        mUpdateRunnable.run()
    }

    override fun onStop() {
        super.onStop()
        mDrivers.removeObserver(mDriversObserver)
        mEditMode.removeObserver(mEditObserver)
        // Removing the pending post stops polling; each onStart restarts it with a single post, so
        // polling never runs twice at once.
        mHandler.removeCallbacks(mUpdateRunnable)
    }

    private fun fillList(drivers: List<SecretAgentDriver>) {
        // The list uses mFilter's full filter, while the map uses the narrower
        // filterGroupsAndSearchOnly.
        mAdapter.updateContent(mFilter.filter(drivers))
    }

    private fun toggleEditMode(it: Boolean) {
        // Only leaving edit mode is passed on to the adapter; entering it starts from the
        // adapter's own callback.
        if (!it) {
            mAdapter.closeEditMode()
        }
        actionsContainer.visibility = if (it) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Rebuilds every marker from scratch, then fits the camera around the markers and the user's
     * position.
     */
    private fun fillMap(it: List<SecretAgentDriver>) {
        mMap?.run {
            // Removes all markers and overlays, so markers from earlier loads don't stay on the
            // map.
            clear()
            val boundsBuilder = LatLngBounds.Builder()
            var hasPoints = false
            mFilter.filterGroupsAndSearchOnly(it).forEach {
                val marker = this.addMarker(
                    MarkerOptions().title(it.name).position(it.latLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(it.markerColor))
                )
                marker?.run {
                    // Storing the driver on the marker lets the info-window click listener in
                    // setupMap recover it.
                    tag = it
                    boundsBuilder.include(position)
                    hasPoints = true
                }
            }
            // The user's position is counted only after CurrentLocation has been updated at least
            // once.
            if (CurrentLocation.updatedAt != null) {
                hasPoints = true
                boundsBuilder.include(
                    LatLng(
                        CurrentLocation.latitude,
                        CurrentLocation.longitude
                    )
                )
            }
            // LatLngBounds.Builder.build() throws when no point was included, so the camera moves
            // only if at least one marker or the location was added; 100 is the padding in pixels.
            if (hasPoints) {
                animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(), 100
                    )
                )
            }
        }
    }

    private fun setupMap() {
        // If the map fragment is missing, the cast yields null, mMap is never set, and the map
        // stays empty.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync { googleMap ->
            mMap = googleMap
            googleMap?.run {
                setOnInfoWindowClickListener { marker ->
                    (marker?.tag as? SecretAgentDriver)?.apply {
                        // Opens the monitoring screen with a one-element list under "DRIVERS", the
                        // same extra key the track button uses.
                        startActivity(
                            Intent(
                                this@SecretAgentActivity,
                                SecretAgentDriversMonitoringActivity::class.java
                            )
                                .putExtra(
                                    "DRIVERS", arrayListOf(
                                        this
                                    )
                                )
                        )
                    }
                }
                isMyLocationEnabled = true
                isTrafficEnabled = true
                uiSettings.isCompassEnabled = true
                uiSettings.isMyLocationButtonEnabled = true
                uiSettings.isZoomControlsEnabled = true
                uiSettings.isMapToolbarEnabled = true
                // Drivers may have loaded while mMap was still null and fillMap skipped them, so
                // the current list is drawn once the map has loaded.
                setOnMapLoadedCallback {
                    mDrivers.value?.let { fillMap(it) }
                }
            }
        }
    }

    private fun setupUI() {
        trackButton.setOnClickListener {
            // Without a selection, a toast is shown and no screen opens.
            val selected = mAdapter.getSelected()
            if (selected.isNotEmpty()) {
                startActivity(
                    Intent(this, SecretAgentDriversMonitoringActivity::class.java)
                        .putExtra("DRIVERS", ArrayList(selected))
                )
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.you_must_select_at_least_one_driver),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        sendReportButton.setOnClickListener {
            driverActionDialog(true)
        }
        sendNotificationButton.setOnClickListener {
            driverActionDialog(false)
        }
        // The adapter's callback only switches edit mode on.
        mAdapter = SecretAgentDriversRVAdapter {
            mEditMode.value = true
        }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter
        swipeToRefresh.setOnRefreshListener {
            // A manual refresh loads at once but does not reset the one-minute timer, which keeps
            // its own schedule.
            loadDrivers()
            swipeToRefresh.isRefreshing
        }
        tabs.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_map -> {
                    mapContainer.visibility = View.VISIBLE
                    // INVISIBLE, not GONE, keeps the hidden view laid out, so the map and list
                    // keep their size when the user switches tabs.
                    list.visibility = View.INVISIBLE
                }
                R.id.action_list -> {
                    list.visibility = View.VISIBLE
                    mapContainer.visibility = View.INVISIBLE
                }
            }
            true
        }

        val drawer = DrawerBuilder()
            .withActivity(this)
            .withActionBarDrawerToggle(true)
            .withToolbar(toolbar)
            .build()

        // The item's name resource doubles as its tag for click handling
        fun Drawer?.addItem(@StringRes resName: Int, @DrawableRes resIco: Int) {
            this?.addItem(
                PrimaryDrawerItem().withName(resName).withIcon(resIco)
                    .withTag(resName)
                    .withSelectable(false)
            )
        }

        drawer.addItem(R.string.secret_agent_reports, R.drawable.ic_drawer_order_reports)
        drawer.addItem(R.string.drawer_logout, R.drawable.ic_drawer_logout)
        // Items are recognised by the string resource stored as their tag by the local addItem.
        drawer?.setOnDrawerItemClickListener { view, position, drawerItem ->
            when (drawerItem.tag as Int) {
                R.string.secret_agent_reports -> {
                    startActivity(Intent(this, SecretAgentReportActivity::class.java))
                }
                R.string.drawer_logout -> {
                    Tools.logout(this)
                }
                else -> {
                    Toast.makeText(this, "Unimplemented", Toast.LENGTH_SHORT).show()
                }
            }
            false
        }

    }

    private fun driverActionDialog(isReport: Boolean) {
        // The selection is read once when the dialog opens; later changes to the list do not
        // change who receives the message.
        val selected = mAdapter.getSelected()
        val hint =
            getString(if (isReport) R.string.type_report_here else R.string.type_notification_here)
        CustomDialog(
            this
        )
            .title(if (isReport) R.string.send_report else R.string.send_notification)
            .message(selected.joinToString("\n") {
                it.name
            })
            .input(
                hint, android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE or android.text.InputType
                    .TYPE_CLASS_TEXT
            )
            .negativeButton(R.string.cancel)
            .positiveButton(R.string.send)
            .inputListener { dialog, s ->
                if (!s.isNullOrBlank()) {
                    val rb = RequestBuilder<BaseResponse>(this).dialog()
                    val sai = rb.build().create(SecretAgentInterface::class.java)
                    val call = if (isReport) {
                        // A report carries each selected driver's id and last position, where a
                        // missing lat or lng becomes "0.0", plus the agent's own current location.
                        sai.sendReport(
                            SecretAgentReportRequest(
                                s,
                                (selected.map {
                                    SecretAgentReportRequest.Driver(
                                        it.id,
                                        SecretAgentReportRequest.DriverLocation(
                                            it.lat ?: "0.0",
                                            it.lng ?: "0.0"
                                        )
                                    )
                                }),
                                SecretAgentReportRequest.DriverLocation(
                                    CurrentLocation.latitude.toString(),
                                    CurrentLocation.longitude.toString()
                                )
                            )
                        )
                    } else {
                        // A notification sends only the drivers' ids with the text.
                        sai.sendNotification(
                            SecretAgentNotificationRequest(
                                selected.map { it.id },
                                s
                            )
                        )
                    }
                    call.enqueue(
                        object : RequestCallback<BaseResponse>(rb) {
                            override fun onSuccess(body: BaseResponse?) {
                                // Only a successful response closes the dialog; this callback does
                                // nothing else on failure.
                                dialog.dismiss()
                            }
                        }
                    )
                } else Toast.makeText(this, R.string.make_sure_to_fill_field, Toast.LENGTH_SHORT)
                    .show()
            }
            .show()
    }

    // Reloads the drivers and reschedules itself every minute
    private fun setupLoadingData() {
        mUpdateRunnable = Runnable {
            loadDrivers()
            // 1000 * 60 = 60,000 ms, so each run queues the next load one minute later.
            mHandler.postDelayed(mUpdateRunnable, 1000 * 60)
        }
    }

    private fun loadDrivers() {
        // The refresh spinner is cleared on both success and failure.
        swipeToRefresh.isRefreshing = true
        val rb = RequestBuilder<HashMap<String, List<SecretAgentDriver>>>(this)
        val sai = rb.build().create(SecretAgentInterface::class.java)
        sai.getDrivers().enqueue(object :
            RequestCallback<HashMap<String, List<SecretAgentDriver>>>(rb) {
            override fun onSuccess(body: HashMap<String, List<SecretAgentDriver>>?) {
                swipeToRefresh.isRefreshing = false
                // A null body keeps the previous list on screen.
                if (body != null)
                    mDrivers.value = body.getDrivers()
            }

            override fun onFailure(
                call: Call<HashMap<String, List<SecretAgentDriver>>>,
                t: Throwable
            ) {
                super.onFailure(call, t)
                swipeToRefresh.isRefreshing = false
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_secret_agent_top, menu)
        val searchItem = menu.findItem(R.id.action_search)
        mSearchView = searchItem.actionView as SearchView
        mSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // An empty or blank query is stored as null, so it filters nothing.
                mFilter.query =
                    if (newText.isNullOrBlank()) null else newText
                // Search changes redraw only the list; the map keeps its markers until the next
                // load or filter change.
                mDrivers.value?.let {
                    fillList(it)
                }
                return true
            }
        })
        // Closing the search clears the query and redraws the list with no text filter.
        mSearchView?.setOnCloseListener {
            mFilter.query = null
            mDrivers.value?.let {
                fillList(it)
            }
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_take_picture -> {
                // Started with startActivity, so the captured picture never comes back to this
                // activity.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivity(intent)
            }
            R.id.action_filter -> {

                // Builds one spinner entry per group from the loaded drivers, with "All" (index
                // -1) first; for drivers in groups 2, 2 and 5 the list is All, 2, 5.
                var groups = mDrivers.value
                    ?.distinctBy { it.groupIndex }
                    ?.map { SpinnerItem(it.groupIndex, it.group) }?.toMutableList()
                    ?: mutableListOf()
                groups.add(0, SpinnerItem(-1, getString(R.string.all)))
                // The dialog gets mFilter itself, but this callback copies only the sort field and
                // direction back before both views are redrawn.
                SecretAgentDriverFilterDialog(this, mFilter, groups) {
                    mFilter.sortBy = it.sortBy
                    mFilter.sortDirection = it.sortDirection
                    mDrivers.value?.run {
                        fillList(this)
                        fillMap(this)
                    }
                }.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun gpsResult(isOn: Boolean) {
    }

    override fun onBackPressed() {
        // While edit mode is on, back only leaves edit mode, which closes the adapter's editing; a
        // second back leaves the screen.
        if (mEditMode.value == true) {
            mEditMode.value = false
        } else
            super.onBackPressed()
    }
}
