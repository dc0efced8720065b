/*
 * Runs the main screen for a driver or manager account. It fetches the order list, merges each
 * answer into a RecyclerView row by row, and keeps the driver's availability matched across the
 * drawer-header switch, Compose state, Tools.isDriverAvailable and a background location service.
 * onCreate wires the toolbar, the drawer, the Compose hosts, a face-auth result launcher and the
 * Socket.IO listeners, and posts a layout runnable 15 s later. onStart and onResume then re-fetch
 * orders quietly. Server calls are built with RequestBuilder and answered by callback classes that
 * take this activity and call back into its methods. Shared state is split between fields here
 * (Compose mutableStates, ordersModels) and the Orders singleton (instance, shouldShowDialog,
 * geofences).
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.activities.ChatActivity
import com.ixnoria.activities.DepositActivity
import com.ixnoria.activities.DriverListActivity
import com.ixnoria.activities.DriverShiftsActivity
import com.ixnoria.activities.DriverStatsActivity
import com.ixnoria.activities.LanguagesActivity
import com.ixnoria.activities.LeaderboardActivity
import com.ixnoria.activities.MapsActivity
import com.ixnoria.activities.MerchantDueOrdersActivity
import com.ixnoria.activities.OrdersQueueActivity
import com.ixnoria.activities.OrdersReportActivity
import com.ixnoria.activities.OrdersSummaryActivity
import com.ixnoria.activities.RatingListActivity
import com.ixnoria.activities.RefundActivity
import com.ixnoria.activities.ScreeningActivity
import com.ixnoria.activities.TransactionsSummaryActivity
import com.ixnoria.activities.WalletHistoryActivity
import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AndroidRuntimeException
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import com.ixnoria.BuildConfig
import com.ixnoria.R
import com.ixnoria.activities.base.BaseGPSActivity
import com.ixnoria.adapters.OrdersRVAdapter
import com.ixnoria.databinding.LayoutDrawerHeaderBinding
import com.ixnoria.events.DoubleCheckEvent
import com.ixnoria.events.NewOrderEvent
import com.ixnoria.network.interfaces.AuthInterface
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.interfaces.UpdateInterface
import com.ixnoria.network.interfaces.v2.DriverInterfaceV2
import com.ixnoria.network.models.Order
import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.CheckUpdateRequest
import com.ixnoria.network.requests.ToggleAvailabilityRequest
import com.ixnoria.network.requests.WalletHistoryRequest
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.CheckUpdateResponse
import com.ixnoria.network.responses.LoginResponse
import com.ixnoria.network.responses.OrdersResponse
import com.ixnoria.network.responses.WalletHistoryResponse
import com.ixnoria.services.IxnoRiaBackgroundService
import com.ixnoria.services.websocket.WebSocketManager
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.EngageUtils
import com.ixnoria.utilities.CustomDialog
import io.welbelia.location_services_abstraction.getS
import com.ixnoria.utilities.Orders
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.Tools

import io.welbelia.location_services_abstraction.LSA
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@ExperimentalAnimationApi
@ExperimentalMaterialApi
class MainActivity : BaseGPSActivity() {

    /**
     * Inflated in inflateDrawerHeader while prepareDrawer runs. The face-auth launcher,
     * checkDriverStatus's delayed dialog, EmptyStateView and showFaceDetectionDialog all read it,
     * and a lateinit read before that point throws, so none of them may run before prepareDrawer
     * in onCreate.
     */
    internal lateinit var drawerHeaderBinding: LayoutDrawerHeaderBinding
    internal var drawer: Drawer? = null
    /**
     * Built in setupOrdersList over ordersModels. Every index notification from diffOrders goes
     * through it, and the search close listener replaces its items with Orders.instance.
     */
    internal var adapter: OrdersRVAdapter? = null
    internal var availableCounter: Int = 0
    /**
     * Assigned in onCreate. updateGeofences reaches it only through safe calls, so while it is
     * null no fence requests are sent.
     */
    private var geofencingClient: GeofencingClient? = null
    private var lastSnackbar: Snackbar? = null
    /**
     * Registered in onCreate. Its handler turns the face-auth result extras into an availability
     * state.
     */
    internal lateinit var intentLauncher: ActivityResultLauncher<Intent>

    private var searchView: SearchView? = null
    /**
     * Each listener attached through onSocket is stored here with its event name. onDestroy can
     * then detach exactly these from the shared socket and leave any other listeners on it alone.
     */
    private val socketListeners = mutableListOf<Pair<String, Emitter.Listener>>()

    /**
     * A Compose snapshot list. Composables reading it recompose when onOrderReceived adds an event
     * or onActivityResult clears the list.
     */
    val newOrdersNotifications = mutableStateListOf<NewOrderEvent>()
    /**
     * Backing list handed to OrdersRVAdapter. diffOrders edits it in place and sends index
     * notifications, so its order must match the rows shown.
     */
    val ordersModels = mutableListOf<Order>()
    var lastSelectedTabStatus = -1

    val TAG = "MainActivity"
    /**
     * One PendingIntent with request code 0 is shared by every add in updateGeofences; lazy so
     * it is built only once the activity exists as a Context.
     */
    private val geofencePendingIntent: PendingIntent by lazy { GeofencePendingIntentProvider(this)() }
    /**
     * Read by EmptyStateView to choose between the timer icon and the switch. Each path here that
     * changes availability sets this, Tools.isDriverAvailable and the drawer switch together.
     */
    var isAvailableState = mutableStateOf(false)
    /**
     * Set true at the start of every getOrders call and false in its failure path. While it is
     * true, EmptyStateView draws nothing.
     */
    var isLoadingState = mutableStateOf(false)
    var shouldUpdateTabs = mutableStateOf(0)
    var shouldShowDialog = mutableStateOf(false)
    /**
     * Filled by onSuccessDriverClearance with merged shifts. When an answer has showMessageOnly
     * true, the list from an earlier answer is kept.
     */
    var driverShifts = listOf<DriverClearanceResponse.Shift>()
    var stoppedWorkMessage = ""
    var shouldShowMessage = false
    var isLastSnackbarDismissed = false

    private var newOrders: ArrayList<Order>? = null
    private var pending: ArrayList<Order>? = null
    private var delivering: ArrayList<Order>? = null
    private var pickingUp: ArrayList<Order>? = null
    private var driverArriving: ArrayList<Order>? = null

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so the
     * layout runnable runs on the main thread.
     */
    internal var layoutUpdateHandler = Handler()
    /**
     * 15 * 1000 gives 15 000 ms, the delay before the first layout update.
     */
    internal val layoutUpdateInterval: Long = (15 * 1000).toLong()
    /**
     * Set true at the end of every diffOrders call, even one that changed nothing.
     */
    internal var shouldSkipLayoutUpdate = false
    private var layoutUpdateRunnable: Runnable = LayoutUpdateRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below. The toolbar is looked up inside
        // the included view.
        setContentView(R.layout.activity_main)
        setSupportActionBar(this.findViewById<View>(R.id.included).findViewById(R.id.toolbar))

        setupToolbar()
        // Must come before every use of drawerHeaderBinding. Drawer items are chosen from Prefs as
        // they stand now, and the drawer is built only here, so roles or shifts learned later
        // appear only in a new instance.
        prepareDrawer()
        // Also called on every onResume, so a fresh launch sends two update checks.
        checkUpdates()
        checkDriverStatus()
        checkNotification()
        setupAlertDialog()
        // Pull-to-refresh uses getOrders' defaults, so it shows a blocking dialog and passes
        // triggerCounter true.
        this.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
            .setOnRefreshListener { this.getOrders() }

        this.findViewById<ComposeView>(R.id.empty_state_layout).setContent { MainActivityContent() }
        this.findViewById<ComposeView>(R.id.empty_state_layout).visibility = View.VISIBLE

        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created in onCreate. isSuccessfulAuth defaults to false, so a result with no
        // data counts as a failure. hasFace and hasBaseImage default to true, so a missing extra
        // shows no toast.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                Log.d(TAG, "onCreate: registerForActivityResult: ok")
                val isSuccessfulAuth = result.data?.getBooleanExtra("isSuccessfulAuth", false) ?: false
                // faceMatch only reaches the log. No branch reads it.
                val faceMatch = result.data?.getBooleanExtra("faceMatch", true) ?: true
                val hasFace = result.data?.getBooleanExtra("hasFace", true) ?: true
                val hasSomeAuthImages = result.data?.getBooleanExtra("hasBaseImage", true) ?: true
                if (isSuccessfulAuth) {
                    Log.d(TAG, "onCreate: registerForActivityResult: isSuccessfulAuth: true")
                    // The location is sent before the server is told the driver is available.
                    // toggleAvailability keeps fromSwitch at its default of true, so its callback
                    // also runs checkDoubleCheck and getOrders with a dialog.
                    Tools.sendCurrentLocation(this)
                    toggleAvailability(true)
                    isAvailableState.value = true
                    Tools.isDriverAvailable = true
                    drawerHeaderBinding.availabilitySwitch.isChecked = true
                } else {
                    Log.d(
                        TAG,
                        "onCreate: registerForActivityResult: isSuccessfulAuth: false, faceMatch: $faceMatch, hasFace: $hasFace"
                    )
                    // Both failure toasts can show, one after the other, when both extras are
                    // false.
                    if (!hasFace) {
                        Toast.makeText(this, R.string.face_auth_failed2, Toast.LENGTH_LONG)
                            .show()
                    }
                    if (!hasSomeAuthImages) {
                        Toast.makeText(this, R.string.face_auth_failed3, Toast.LENGTH_LONG)
                            .show()
                    }
                    isAvailableState.value = false
                    Tools.isDriverAvailable = false
                    drawerHeaderBinding.availabilitySwitch.isChecked = false
                }
            } else {
                // Any result other than RESULT_OK, cancel included, resets availability like a
                // failed match, with the generic toast.
                Log.d(TAG, "onCreate: registerForActivityResult: Canceled")
                Toast.makeText(this, R.string.face_auth_failed, Toast.LENGTH_LONG).show()
                isAvailableState.value = false
                Tools.isDriverAvailable = false
                drawerHeaderBinding.availabilitySwitch.isChecked = false
            }
        }

        geofencingClient = LocationServices.getGeofencingClient(this)

        // The Compose hosts and the list exist before setupSocket, which updates the indicator
        // views at once.
        setNewOrdersNotifications()
        setupOrdersList()
        setupTabsCompose()
        setupSocket()

        // Posted once, 15 000 ms after onCreate; the runnable reposts itself until the activity
        // ends.
        layoutUpdateHandler.postDelayed(layoutUpdateRunnable, layoutUpdateInterval)

        // A null device state or a null userId only skips the log line.
        val status = OneSignal.getDeviceState()
        if (status != null) {
            status.userId?.let { Log.i(TAG, "OneSignal userId: $it") }
        }

        // Posted on the main looper after the delay from getS(2). Only then is the battery check
        // run.
        Handler(Looper.getMainLooper()).postDelayed({
            checkBatterOptimizationMode()
        }, getS(2))
    }

    private fun setupSocket() {
        // The indicator is set from the current connection state first, because a socket that is
        // already connected does not raise EVENT_CONNECT again.
        if (WebSocketManager.isSocketIOAlive()) {
            setSocketEnabled()
        } else {
            setSocketDisabled()
        }

        // Socket.IO listeners run on the socket's thread; the view updates and the location request
        // they trigger are handed to the main thread.
        onSocket(Socket.EVENT_CONNECT, Emitter.Listener { runOnUiThread { setSocketEnabled() } })
        onSocket(Socket.EVENT_CONNECT_ERROR, Emitter.Listener { runOnUiThread { setSocketDisabled() } })
        onSocket(Socket.EVENT_DISCONNECT, Emitter.Listener { runOnUiThread { setSocketDisabled() } })
        // Whenever the server asks for it, the current location is sent from the main thread.
        onSocket("request-update-driver-location", Emitter.Listener {
            runOnUiThread { Tools.sendCurrentLocation(this) }
        })
        onSocket("exception", Emitter.Listener {
            // The first event argument is cast to JSONObject. Its integer "code" is used only for
            // the log, and getInt throws JSONException if the key is absent.
            val exception = it[0] as JSONObject
            val code = exception.getInt("code")
            Log.d(TAG, "SocketIO: got exception with code: $code")
        })
    }

    private fun onSocket(event: String, listener: Emitter.Listener) {
        // The pair is stored even when getSocketIO is null. Nothing is attached then, and the same
        // safe call in onDestroy skips the off.
        socketListeners.add(event to listener)
        WebSocketManager.getSocketIO?.on(event, listener)
    }

    private fun setSocketEnabled() {
        try {
            // Safe calls skip an indicator view the layout lacks. An AndroidRuntimeException from
            // the view update is caught and only logged.
            val icon = this.findViewById<View>(R.id.socketio_indicator_icon)
            icon?.background = getDrawable(R.drawable.socket_green_indicator)
            val status = this.findViewById<TextView>(R.id.socketio_indicator_status)
            status?.text = getString(R.string.socketio_active)
        } catch (e: AndroidRuntimeException) {
            Log.d(TAG, "setSocketEnabled: error: ${e.message}")
        }
    }

    private fun setSocketDisabled() {
        try {
            val icon = this.findViewById<View>(R.id.socketio_indicator_icon)
            icon?.background = getDrawable(R.drawable.socket_grey_indicator)
            val status = this.findViewById<TextView>(R.id.socketio_indicator_status)
            status?.text = getString(R.string.socketio_inactive)
        } catch (e: AndroidRuntimeException) {
            Log.d(TAG, "setSocketDisabled: error: ${e.message}")
        }
    }

    private fun checkBatterOptimizationMode() {
        // A null result from the check ends the method with no dialog and no log.
        val isIgnored = Tools.isIgnoringBatteryOptimizations(this) ?: return

        if (!isIgnored) {
            Log.d(TAG, "checkBatterOptimizationMode: Showing dialog...")
            // The dialog cannot be cancelled. Its only button asks the system to exempt the app
            // from battery optimization.
            CustomDialog(this)
                .title(R.string.must_disable_battery_saver_more)
                .positiveButton(R.string.okay)
                .positiveListener { Tools.requestIgnoreBatteryOptimization(this)  }
                .cancelable(false)
                .show()
        } else {
            Log.d(TAG, "checkBatterOptimizationMode: BatterOptimizationMode for this app is disabled.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting layout runnable so it no longer runs against a destroyed
        // activity.
        layoutUpdateHandler.removeCallbacks(layoutUpdateRunnable)
        // Detaches only the listeners this activity attached. The socket itself is left connected.
        socketListeners.forEach { (event, listener) -> WebSocketManager.getSocketIO?.off(event, listener) }
        socketListeners.clear()
    }

    override fun onResume() {
        super.onResume()
        // On a fresh launch, onStart and onResume both run after onCreate, so two quiet order
        // requests go out back to back.
        refreshContent()
        checkUpdates()
    }

    override fun onStart() {
        super.onStart()
        // The token check runs on every start, so a 401 found on returning to the app logs the
        // driver out.
        refreshContent()
        updateUserStatus()
    }

    private fun refreshContent() {
        // Lifecycle refreshes show no blocking dialog and pass triggerCounter false.
        getOrders(withDialog = false, triggerCounter = false)
    }

    @Deprecated("deprecated onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val shouldClearNotifications =
            data?.getBooleanExtra("clear_notifications", false) ?: false
        // The banner list is emptied only for request code 1 with RESULT_OK and a true
        // clear_notifications extra. Any other combination leaves it as it is.
        if (requestCode == 1 && resultCode == RESULT_OK && shouldClearNotifications) {
            newOrdersNotifications.clear()
        }
    }

    @ExperimentalAnimationApi
    fun setupAlertDialog() {
        // The Compose host renders AlertThemeContent built with this activity, so the dialog state
        // it reads is this activity's.
        findViewById<ComposeView>(R.id.alert_dialog_main).setContent { AlertThemeContent(this).invoke() }
    }

    internal fun startChatActivity() {
        val intent = Intent(this, ChatActivity::class.java)
        startActivity(intent)
    }

    @Composable
    fun AlertDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // Back presses and outside taps are disabled, so only the confirm button (onConfirm) or
        // the dismiss button (onDismiss) can close it.
        AlertDialog(
            onDismissRequest = {
                onDismiss()
            },
            confirmButton = {
                Button(
                    onClick = {
                        onConfirm()
                    }
                ) {
                    ChatSupportButtonText()
                }
            },
            dismissButton = { TextButton(onClick = onDismiss) { HideButtonText() } },
            // The title with the shift-times note, then the stopped-work message or the shifts.
            title = { AlertDialogTitleContent(title, this).invoke() },
            text = { AlertDialogBody(this).invoke() },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }

    /**
     * Merges consecutive shifts where one starts exactly when the previous one ends. Example:
     * 8-10, 10-12 and 14-16. For 10-12, its start equals the end of 8-10, so nothing is added. For
     * 14-16, the start differs from 12, so 8-12 is added and lastStartsAt becomes 14. The last
     * call adds 14-16, giving two shifts. Input order is taken as given. first() throws on an
     * empty list, and the only caller passes non-empty shifts.
     */
    private fun groupShifts(shifts: List<DriverClearanceResponse.Shift>): List<DriverClearanceResponse.Shift> {
        var lastItem = shifts.first()
        var lastStartsAt = shifts.first().startsAt
        val result = mutableListOf<DriverClearanceResponse.Shift>()

        // On a gap, the group from lastStartsAt to lastItem.endsAt is closed, and lastItem's
        // strict flag is kept for the merged shift.
        fun checkShift(shift: DriverClearanceResponse.Shift) {
            if (shift.startsAt != lastItem.endsAt) {
                result.add(
                    DriverClearanceResponse.Shift(
                        startsAt = lastStartsAt,
                        endsAt = lastItem.endsAt,
                        strict = lastItem.strict
                    )
                )
                // The next group starts at the shift that broke the chain.
                lastStartsAt = shift.startsAt
            }
        }

        for (shift in shifts.drop(1)) {
            checkShift(shift)
            lastItem = shift
        }
        // Compares the last shift with its own end to flush the open group. A single shift goes
        // through the same call and comes out unchanged.
        checkShift(shifts.last())

        return result
    }

    @ExperimentalAnimationApi
    fun setupTabsCompose() {
        this.findViewById<ComposeView>(R.id.tabs_compose).setContent { SetupTabsComposeTheme(this).invoke() }
    }

    @ExperimentalAnimationApi
    fun setNewOrdersNotifications() {
        this.findViewById<ComposeView>(R.id.new_orders_notifications).setContent { ThemedNewOrdersNotifications() }
    }

    private fun setupOrdersList() {
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        // The adapter gets ordersModels itself, which diffOrders edits in place.
        adapter = OrdersRVAdapter(ordersModels)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        findViewById<RecyclerView>(R.id.list).itemAnimator = DefaultItemAnimator()
    }

    private fun updateUserStatus() {
        // Without a stored token nothing is checked. On success the returned profile is stored
        // with the current token; 401 logs out; other codes are ignored.
        val token = Prefs.getToken() ?: return
        // silent() leaves this background check without a blocking dialog.
        val req = RequestBuilder<LoginResponse?>(this).silent()
        req.build().create(AuthInterface::class.java)
            .checkToken(BaseRequest())
            .enqueue(object : UpdateUserStatusCallback(req, token) {
                override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                    super.onResponse(call, response)
                    if (response.code() == 401) {
                        Tools.logout(this@MainActivity)
                    }
                }

                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    // String.toBoolean is true only for the text "true" in any case. Builds whose
                    // local_build resource says so toast on failure; others only log it.
                    if (getString(R.string.local_build).toBoolean()) Toast.makeText(this@MainActivity, ":(", Toast.LENGTH_SHORT).show()
                    Log.v("REFRESH_TOKEN", t.localizedMessage ?: "empty error message")

                }
            })
    }

    private fun getOrders(withDialog: Boolean = true, triggerCounter: Boolean = true) {
        if (Prefs.isDriver()) {
            // Drivers push their location on every fetch, quiet lifecycle refreshes included.
            Tools.sendCurrentLocation(this)
        }
        // The swipe spinner stops at once. Loading then shows through isLoadingState and, when
        // withDialog is set, through the request's dialog.
        this.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing = false
        val req = RequestBuilder<OrdersResponse>(this)
        isLoadingState.value = true
        // Orders.instance is emptied before the call. Until an answer arrives, and after a
        // failure, search close and checkDoubleCheck see an empty list.
        Orders.instance = listOf()
        if (withDialog) {
            req.dialog()
        }
        req.build().create(OrderInterface::class.java)
            .getOrders(BaseRequest())
            .enqueue(object : GetOrdersCallback(req, this@MainActivity, triggerCounter) {
                override fun onResponse(call: Call<OrdersResponse>, response: Response<OrdersResponse>) {
                    super.onResponse(call, response)
                    // Runs after the base callback, so it sees Orders.instance and
                    // Orders.shouldShowDialog as that callback left them.
                    checkDoubleCheck()
                }

                override fun onFailure(call: Call<OrdersResponse>, t: Throwable) {
                    // Clearing the loading flag lets EmptyStateView show over the emptied
                    // Orders.instance. The error dialog cannot be cancelled: retry calls getOrders
                    // with defaults, and the other choice logs out.
                    isLoadingState.value = false
                    if (getString(R.string.local_build).toBoolean()) Toast.makeText(this@MainActivity, ":(", Toast.LENGTH_SHORT).show()
                    else
                        CustomDialog(this@MainActivity)
                            .message(R.string.msg_unable_to_connect_with_server)
                            .positiveButton(R.string.retry)
                            .positiveListener { getOrders() }
                            .negativeButton(R.string.logout)
                            .negativeListener { Tools.logout(this@MainActivity) }
                            .cancelable(false)
                            .show()
                }
            })
    }

    /**
     * Equality is by equals, row identity by orderNo. Example: current [A, B], fetched [B', C],
     * where B' is a changed B. Loop one removes B at 1 and inserts B' at 0, then inserts C at 1,
     * giving [B', C, A]. Loop two removes A, giving [B', C]. Loop three notifies C changed, not
     * B'. When ordersModels itself is passed, all three derived lists are empty and every row is
     * just notified changed.
     */
    fun diffOrders(fetchedOrders: List<Order>) {
        val removedOrders = fetchedOrders.minus(ordersModels).toMutableList() // all orders that we don't currently have
        val addedOrders = ordersModels.minus(fetchedOrders).toMutableList() // all orders that we currently have but are not a part of the new model
        val addedOrdersCopy = removedOrders.map { order -> ordersModels.findLast { it.orderNo == order.orderNo } } // the versions we currently hold of the fetched orders, matched by order number

        // A changed order is reported to the adapter as a remove at its old row plus an insert at
        // its fetched index, not as a change. A new order is only inserted.
        removedOrders.forEachIndexed { _, order ->
            val shouldUpdate = addedOrdersCopy.any { it?.orderNo == order.orderNo }
            if (shouldUpdate) {
                // we retrieve the index that we have saved by order no
                val oldIndex = ordersModels.indexOfFirst { it.orderNo == order.orderNo } // this index is for the current model, the ordersModels
                // we check the new index of the order by the orders list that was passed by the response
                val newIndex = fetchedOrders.indexOfFirst { it.orderNo == order.orderNo } // this index is for the newly retrieved model

                ordersModels.removeAt(oldIndex) // remove the old ordersModel item
                adapter?.notifyItemRemoved(oldIndex)
                ordersModels.add(newIndex, order) // add the item at the same index that the order has in the response
                adapter?.notifyItemInserted(newIndex)
            } else {
                // place the newly added item at the index it has in the response
                val newIndex = fetchedOrders.indexOfFirst { it.orderNo == order.orderNo }
                ordersModels.add(newIndex, order)
                adapter?.notifyItemInserted(newIndex)
            }
        }

        // A current order whose number has a changed fetched version was already replaced in the
        // first loop and is skipped. Any other order the server no longer returned is removed at
        // its index after the first loop's edits.
        addedOrders.forEachIndexed { _, order ->
            val shouldRemove = !addedOrdersCopy.any { it?.orderNo == order.orderNo }
            if (shouldRemove) {
                val oldIndex = ordersModels.indexOfFirst { it.orderNo == order.orderNo }
                ordersModels.removeAt(oldIndex)
                adapter?.notifyItemRemoved(oldIndex)
            }
        }

        // Rows whose orderNo is not among the replaced orders get notifyItemChanged. That covers
        // unchanged rows and the new rows just inserted.
        ordersModels.forEachIndexed { index, order ->
            val shouldUpdate = !addedOrdersCopy.any { order.orderNo == it?.orderNo }
            if (shouldUpdate) {
                Log.i(TAG, "will notify item update at $index")
                adapter?.notifyItemChanged(index)
            }
        }

        // Raised after every diff, whatever it changed.
        shouldSkipLayoutUpdate = true
    }

    /**
     * Example: pack P holds o1 (status 2), o2 (status 5) and o3 (status 3). o1 represents P with
     * packedOrders [o1, o3], and o2 follows with packedOrders [o2]. If every member has status 5
     * or 0, the first member gets an empty list and is skipped as active, then returns as the
     * delivered representative holding all members. Each representative's packedOrders includes
     * itself.
     */
    fun groupPackedOrders(orders: List<Order>): List<Order> {
        val processedOrders = mutableListOf<Order>()

        // groupBy keeps the order in which each packId first appears. All orders with a null
        // packId form one group and are passed on unchanged at that point.
        orders.groupBy { it.packId }.forEach { (packId, group) ->
            val modifiedOrders = mutableListOf<Order>()

            if (packId == null) {
                processedOrders.addAll(group)
                return@forEach
            }

            // The first member whose status is not 5 or 0 represents the pack; its packedOrders
            // holds only the members with other statuses, and it is dropped if there are none.
            val order =
                group.firstOrNull { it.getStatus() != 5 && it.getStatus() != 0 } ?: group.first()
            // This list is never empty when the active representative was a status 5 or 0
            // fallback, so that member still comes out once, as the delivered entry.
            val deliveredOrders = group.filter { it.getStatus() == 5 || it.getStatus() == 0 }

            order.packedOrders = group.filter { it.getStatus() != 5 && it.getStatus() != 0 }

            // A null packedOrders counts as empty, so no active entry is emitted.
            val notDelivered = order.packedOrders?.isNotEmpty() ?: false
            if (notDelivered) modifiedOrders.add(order)

            if (deliveredOrders.isNotEmpty()) {
                // The delivered entry is the first delivered member in group order.
                val deliveredOrder = deliveredOrders.first()
                deliveredOrder.packedOrders = deliveredOrders
                modifiedOrders.add(deliveredOrder)
            }

            processedOrders.addAll(modifiedOrders)
        }

        return processedOrders
    }

    internal fun setupToolbar() {
        // Returns before touching the toolbar when there is no stored user or no availability
        // flag. Both branches set the same title and differ only in the status text.
        val isAvailable = Prefs.getUser()?.isAvailable ?: return
        if (isAvailable) {
            supportActionBar?.title = Prefs.getUser()?.userName
            this.findViewById<TextView>(R.id.driver_availability_status).text =
                getString(R.string.status_available)
        } else {
            supportActionBar?.title = Prefs.getUser()?.userName
            this.findViewById<TextView>(R.id.driver_availability_status).text =
                getString(R.string.status_unavailable)
        }
    }

    private fun prepareDrawer() {

        // A missing extra counts as true, which turns on the home item and the wallet-related
        // items.
        val walletServices = intent.getBooleanExtra("WALLET_SERVICES", true)
        // The header is inflated while the drawer is built, which assigns drawerHeaderBinding.
        drawer = DrawerBuilder().withActivity(this)
            .withActionBarDrawerToggle(true)
            .withToolbar(this.findViewById<View>(R.id.included).findViewById(R.id.toolbar))
            .withHeader(inflateDrawerHeader())
            .build()

        if (walletServices)
            drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_home)
                .withIcon(R.drawable.ic_drawer_home).withTag(R.string.drawer_home)
                .withSelectable(false))

        drawer?.addItem(PrimaryDrawerItem().withName(R.string.change_language)
            .withIcon(R.drawable.ic_translate)
            .withTag(R.string.change_language)
            .withSelectable(false))

        if (Prefs.hasWorkingShifts) {
            drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_shifts)
                .withIcon(R.drawable.ic_date_range_black_24dp)
                .withTag(R.string.drawer_shifts)
                .withSelectable(false))
        }

        drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_drivers_list)
            .withIcon(R.drawable.ic_drawer_drivers_list)
            .withTag(R.string.drawer_drivers_list)
            .withSelectable(false))

        if (Prefs.isManager()) {
            drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_drivers_location)
                .withIcon(R.drawable.ic_drawer_drivers_location)
                .withTag(R.string.drawer_drivers_location)
                .withSelectable(false))

            drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_orders_distribution)
                .withIcon(R.drawable.ic_drawer_distribute_orders)
                .withTag(R.string.drawer_orders_distribution)
                .withSelectable(false))

            drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_current_orders)
                .withIcon(R.drawable.ic_drawer_current_orders)
                .withTag(R.string.drawer_current_orders)
                .withSelectable(false))

            drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_orders_reports)
                .withIcon(R.drawable.ic_drawer_order_reports)
                .withTag(R.string.drawer_orders_reports)
                .withSelectable(false))

        } else {
            if (walletServices) {
                // The wallet item is inserted at position 3 only after the wallet history answers
                // with entries, among whatever items exist by then.
                addFinancialReceivablesItemAtPosition(PrepareDrawerCallback(this))

                drawer?.addItem(PrimaryDrawerItem().withName(R.string.latest_ratings)
                    .withIcon(R.drawable.ic_drawer_ratings)
                    .withTag(R.string.latest_ratings)
                    .withSelectable(false))

                drawer?.addItem(PrimaryDrawerItem().withName(R.string.refund)
                    .withIcon(R.drawable.ic_drawer_refund)
                    .withTag(R.string.refund)
                    .withSelectable(false))

                drawer?.addItem(PrimaryDrawerItem().withName(R.string.previous_orders)
                    .withIcon(R.drawable.ic_drawable_orders)
                    .withTag(R.string.previous_orders)
                    .withSelectable(false))

                drawer?.addItem(PrimaryDrawerItem().withName(R.string.deposit_requests)
                    .withIcon(R.drawable.ic_drawer_deposits)
                    .withTag(R.string.deposit_requests)
                    .withSelectable(false))

                drawer?.addItem(PrimaryDrawerItem().withName(R.string.transactions)
                    .withIcon(R.drawable.ic_drawer_transactions)
                    .withTag(R.string.transactions)
                    .withSelectable(false))

                drawer?.addItem(PrimaryDrawerItem().withName(R.string.leaderboard)
                    .withIcon(R.drawable.ic_drawer_leaderboard)
                    .withTag(R.string.leaderboard)
                    .withSelectable(false))

                // A missing user or country falls back to "1", which also shows the share item.
                val country = Prefs.getUser()?.country ?: "1"
                if (country == "1")
                    drawer?.addItem(PrimaryDrawerItem().withName(R.string.join_talabateys_drivers)
                        .withIcon(R.drawable.ic_info_orders)
                        .withTag(R.string.join_talabateys_drivers)
                        .withSelectable(false))
            }


        }

        // Added after every branch's items, so it ends the list as built here.
        drawer?.addItem(PrimaryDrawerItem().withName(R.string.drawer_logout)
            .withIcon(R.drawable.ic_drawer_logout)
            .withTag(R.string.drawer_logout)
            .withSelectable(false))

        // Every item built here carries its title's string id as tag. The listener casts the tag
        // to Int and switches on it, and an id with no branch shows the "Unimplemented" toast.
        drawer?.setOnDrawerItemClickListener { _, _, drawerItem ->
            val itemTag = drawerItem.tag as Int
            when (itemTag) {
                R.string.drawer_shifts -> startActivity(Intent(this, DriverShiftsActivity::class.java))
                R.string.deposit_requests -> startActivity(Intent(this, DepositActivity::class.java))
                R.string.change_language ->
                    startActivity(Intent(this, LanguagesActivity::class.java))
                R.string.drawer_drivers_list ->
                    startActivity(Intent(this, DriverListActivity::class.java))
                R.string.due_merchant_orders ->
                    startActivity(Intent(this, MerchantDueOrdersActivity::class.java))
                R.string.drawer_drivers_location ->
                    startActivity(Intent(this, MapsActivity::class.java))
                R.string.drawer_orders_distribution ->
                    startActivity(Intent(this, DriverStatsActivity::class.java))
                R.string.join_talabateys_drivers -> {
                    // A fixed line of text is appended on a new line to the invite message, and
                    // the result is shared through a system chooser.
                    val txt = "${getString(R.string.join_talabateys_drivers_text)}\nhttps://driveremployment.example"
                    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, txt)
                        putExtra(Intent.EXTRA_SUBJECT, "Share")
                    }
                    startActivity(Intent.createChooser(sharingIntent, "Share"))
                }
                R.string.drawer_wallet_title -> startActivity(Intent(this, WalletHistoryActivity::class.java))
                R.string.previous_orders -> startActivity(Intent(this, OrdersSummaryActivity::class.java))
                R.string.transactions -> startActivity(Intent(this, TransactionsSummaryActivity::class.java))
                R.string.drawer_home -> {
                    val intent = Intent(this, ScreeningActivity::class.java)
                    intent.putExtra("FROM_DRAWER", true)
                    startActivity(intent)
                }
                R.string.leaderboard -> startActivity(Intent(this, LeaderboardActivity::class.java))
                R.string.refund -> startActivity(Intent(this, RefundActivity::class.java))
                R.string.drawer_current_orders -> {
                    startActivity(Intent(this, OrdersQueueActivity::class.java))
                }

                R.string.drawer_orders_reports -> startActivity(Intent(this, OrdersReportActivity::class.java))

                R.string.latest_ratings -> startActivity(Intent(this, RatingListActivity::class.java))
                R.string.drawer_logout -> {
                    // On the "google" flavor, the phone number is unregistered through EngageUtils
                    // with a "+" prefix, but only when the stored user has one.
                    val flavor = BuildConfig.FLAVOR
                    if (flavor == "google") {
                        val phoneNumber = Prefs.getUser()?.phoneNumber
                        Log.d(
                            TAG,
                            "prepareDrawer: logging out and unregistering from ZalteVo's Engage SDK... phone: +$phoneNumber"
                        )
                        if (phoneNumber != null)
                            EngageUtils.unregister("+$phoneNumber")
                    }
                    // The background location service is stopped before Tools.logout runs.
                    setupLocationUpdates(false)
                    Tools.logout(this)
                }
                else -> Toast.makeText(this, "Unimplemented", Toast.LENGTH_SHORT).show()
            }
            // Every item returns false from the click listener.
            return@setOnDrawerItemClickListener false
        }
    }

    /**
     * A 2xx answer without an error adds the item when it holds wallet entries; any other answer
     * or a failed call does not.
     */
    private fun addFinancialReceivablesItemAtPosition(onAdd: (Boolean) ->  Unit) {
        // dialog() shows a blocking dialog while the wallet history loads.
        val req = RequestBuilder<WalletHistoryResponse>(this@MainActivity).dialog()
        req.build().create(DriverInterface::class.java)
            .getDriverWalletHistory(WalletHistoryRequest("DriverWalletHistory"))
            .enqueue(WalletHistoryCallback(req, onAdd))
    }

    private fun inflateDrawerHeader(): View {
        val layoutInflater = LayoutInflater.from(this)
        drawerHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_drawer_header, null, false)
        // The header shows the app's version name.
        drawerHeaderBinding.version.text = BuildConfig.VERSION_NAME
        if (Prefs.isDriver()) {
            // Availability comes from Hawk's "PROFILE" entry. A missing entry gives a default
            // LoginResponse's flag. All three availability holders are set from it.
            val isAvailable = Hawk.get("PROFILE", LoginResponse()).isAvailable
            drawerHeaderBinding.setChecked(isAvailable)
            isAvailableState.value = isAvailable
            Tools.isDriverAvailable = isAvailable
            // A click listener, unlike a checked-change listener, does not fire when code sets
            // isChecked, as the launcher and showFaceDetectionDialog do. performClick toggles the
            // switch first and then runs this, so the handler gets the new state.
            drawerHeaderBinding.availabilitySwitch.setOnClickListener { compoundButton ->
                AvailabilityToggleHandler(this)((compoundButton as SwitchMaterial).isChecked)
            }
        } else {
            // Accounts that are not drivers get no switch handler, and the location section is
            // hidden.
            drawerHeaderBinding.shareLocationSection.visibility = View.GONE
        }

        return drawerHeaderBinding.root
    }

    /**
     * Uses its own host and a silent request; a failed or empty answer is retried once on the V1
     * script. clearanceFailure runs when the driver can't work; onOfflineConfirm when the server
     * refuses a free offline switch, toggleAvailability when it allows it.
     */
    internal fun checkDriverClearance(
        clearanceSuccess: (DriverClearanceResponse) -> Unit = {},
        clearanceFailure: () -> Unit = {},
        onOfflineConfirm: (String?) -> Unit = {},
        toggleAvailability: (String?) -> Unit = {}
    ) {
        // The request goes to Consts.API_URL_V2 and is silent.
        val req = RequestBuilder<DriverClearanceResponse>(this, baseUrl = Consts.API_URL_V2).silent()
        req.build().create(DriverInterfaceV2::class.java)
            .getDriverClearance()
            .enqueue(DriverClearanceCallback(req, this, clearanceSuccess, clearanceFailure, onOfflineConfirm, toggleAvailability))
    }

    internal fun onSuccessDriverClearance(
        body: DriverClearanceResponse?,
        onSuccess: (DriverClearanceResponse) -> Unit = {},
        onFailure: () -> Unit = {},
        onCantGoOffline: (String?) -> Unit = {},
        onCanGoOffline: (String?) -> Unit = {}
    ) {
        // A null body or a null canWork leaves hasWorkingShifts, the shift state and both work
        // callbacks untouched.
        if (body?.canWork != null) {
            // The drawer reads this only when it is built, so it takes effect in the next
            // prepareDrawer.
            Prefs.hasWorkingShifts = body.shifts.isNotEmpty()
            if (body.canWork == true) {
                onSuccess(body)
            } else {
                // A missing message becomes "" and a missing showMessageOnly becomes false, so
                // shifts are merged unless the server asks for the message alone.
                stoppedWorkMessage = body.message ?: ""
                shouldShowMessage = body.showMessageOnly ?: false
                if (!shouldShowMessage && body.shifts.isNotEmpty()) {
                    driverShifts = groupShifts(body.shifts)
                }
                onFailure()
            }
        }
        // Checked separately from canWork, so one answer can run a work callback and then an
        // offline callback.
        if (body?.canGoOffline != null) {
            if (body.canGoOffline == true) {
                onCanGoOffline(body.canGoOfflineCooldown)
            } else {
                onCantGoOffline(body.canGoOfflineCooldown)
            }
        }
    }

    internal fun onFailureDriverClearance() {
        // Shows the connection error as a long toast.
        Toast.makeText(this@MainActivity, R.string.msg_unable_to_connect_with_server, Toast.LENGTH_LONG).show()
    }

    internal fun toggleAvailability(isAvailable: Boolean, fromSwitch: Boolean = true) {
        // dialog() blocks the screen while the toggle request runs.
        val req = RequestBuilder<BaseResponse?>(this).dialog()
        req.build().create(OrderInterface::class.java)
            .toggleAvailability(ToggleAvailabilityRequest(available = isAvailable))
            .enqueue(object : ToggleAvailabilityCallback(req, this@MainActivity, fromSwitch, isAvailable) {
                override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                    super.onResponse(call, response)
                    // Runs after the base callback, whatever the response code. Only a
                    // switch-driven toggle runs the double-check, and only a switch-driven switch
                    // to available re-fetches orders with a dialog.
                    if (fromSwitch) checkDoubleCheck()
                    if (fromSwitch && isAvailable) getOrders()
                    // Passing ordersModels itself leaves nothing to add or remove, so this only
                    // marks every row changed.
                    diffOrders(ordersModels)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val layoutID = R.menu.menu_home
        menuInflater.inflate(layoutID, menu)

        val searchMenuItem: MenuItem = menu.findItem(R.id.action_search)
        // The search menu item's action view is used as the SearchView.
        searchView = searchMenuItem.actionView as SearchView
        if (searchView != null) {
            // The SearchView's inner text field is found by id to set its colors and hint.
            val txtSearch: EditText = searchView!!.findViewById(R.id.search_src_text)
            txtSearch.setTextColor(ContextCompat.getColor(this, R.color.black))
            txtSearch.setHintTextColor(ContextCompat.getColor(this, R.color.grey))
            txtSearch.hint = getString(R.string.write_search_query_here)
            searchView!!.setOnQueryTextListener(OrderSearchQueryListener(this))
            // Closing search puts back the full list from Orders.instance. Returning false keeps
            // SearchView's default close handling, which clears and collapses the field.
            searchView!!.setOnCloseListener {
                if (Orders.instance != null) {
                    adapter?.setItems(Orders.instance!!)
                }
                return@setOnCloseListener false
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refund -> {
                // Opens ChatActivity, as startChatActivity does.
                startActivity(Intent(this, ChatActivity::class.java))
            }

            R.id.action_send_location -> {
                // The item is disabled for 15 000 ms so repeated taps cannot resend the location
                // until MenuItemEnabler runs.
                item.isEnabled = false
                Handler().postDelayed(MenuItemEnabler(this, item), (15 * 1000).toLong()) // re-enable the button after 15 seconds
                Log.v("Sending Location", "GPS Button -> Creating Location Listener")

                Tools.sendCurrentLocation(this)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun checkNotification() {
        val notification = intent.getStringExtra("NOTIFICATION")
        if (notification != null) {
            Log.v("NOTIFICATION_HOME", notification)
        }

        // An empty message is logged but not shown.
        if (notification != null && notification.isNotEmpty()) {
            // The extra is removed from this activity's intent so later reads in this instance
            // find no message.
            intent.removeExtra("NOTIFICATION")
            // The dialog is shown 500 ms later.
            Handler().postDelayed({
                CustomDialog(this)
                    .title(notification)
                    .positiveButton(R.string.ok)
                    .show()
            }, 500)
        }
    }

    private fun checkUpdates() {
        val req =
            RequestBuilder<CheckUpdateResponse>(this).url(Consts.BASE_URL).silent()
        // LSA.isHuawei picks which platform name the update check reports.
        val flavor =
            if (LSA.isHuawei(this)) "driver_huawei" else "driver"
        req.build().create(UpdateInterface::class.java).checkUpdates(
            CheckUpdateRequest(version = BuildConfig.VERSION_NAME, platform = flavor)
        ).enqueue(CheckUpdatesCallback(req, this))
    }

    private fun checkDriverStatus() {
        // Accounts that are not drivers skip the location send, the service change and the
        // availability prompt.
        if (Prefs.isDriver()) {
            Tools.sendCurrentLocation(this)

            // A null availability returns after the location send, so the service is neither
            // started nor stopped.
            val isAvailable = Prefs.getUser()?.isAvailable ?: return

            Log.v("IS_AVAILABLE", isAvailable.toString())
            // The background location service is started or stopped to match the stored
            // availability.
            setupLocationUpdates(isAvailable)

            // The check runs 5 000 ms later using the availability captured now. It asks only if
            // the switch is still unchecked by then, so a switch turned on meanwhile, as on the
            // face-auth path, suppresses it.
            Handler().postDelayed({ if (!isAvailable) {
                if (!drawerHeaderBinding.availabilitySwitch.isChecked) {
                    val dialog = CustomDialog(this)
                        .title(R.string.do_you_want_to_be_available)
                        .message(R.string.you_cannot_accept_orders_if_you_are_unavailable)
                        .positiveButton(R.string.yes)
                        .negativeButton(R.string.no)

                    // "Yes" clicks the drawer switch, which toggles it on and runs the
                    // availability handler with true.
                    dialog.positiveListener {
                        drawerHeaderBinding.availabilitySwitch.performClick()
                        dialog.dismiss()
                    }.show()
                }
            } }, (5 * 1000).toLong())
        }
    }

    private fun checkDoubleCheck() {
        Log.v("DoubleCheck", Orders.shouldShowDialog.name)
        // Needs a flag other than NONE and an Orders.instance that is empty and not null. A null
        // instance never shows the dialog.
        if (Orders.shouldShowDialog != Orders.ShowDialog.NONE && Orders.instance?.isEmpty() == true) {
            Log.v("DoubleCheck", "Showing Dialog")
            Handler().postDelayed(Runnable {
                // The -1 starting values are overwritten by every branch of the when below.
                var title = -1
                var message = -1

                when (Orders.shouldShowDialog) {
                    Orders.ShowDialog.OFFLINE -> {
                        title = R.string.are_you_offline_title
                        message = R.string.are_you_offline_message
                    }
                    Orders.ShowDialog.ONLINE -> {
                        title = R.string.are_you_online_title
                        message = R.string.are_you_online_message
                    }
                    else -> {
                        title = R.string.are_you_offline_title
                        message = R.string.are_you_offline_message
                    }
                }

                CustomDialog(this)
                    .title(title)
                    .message(message)
                    .positiveButton(R.string.okay)
                    .positiveListener {
                        // "Okay" flips availability by clicking the drawer switch, through the
                        // same handler a tap uses.
                        drawerHeaderBinding.availabilitySwitch.performClick()
                    }.show()

                // The flag is reset only when the delayed runnable runs, after the dialog is
                // shown.
                Orders.shouldShowDialog = Orders.ShowDialog.NONE
            }, 500)
        }
    }

    fun isUserAvailable(): Boolean {
        // False when there is no stored user or no flag.
        return Prefs.getUser()?.isAvailable ?: false
    }

    @ExperimentalAnimationApi
    @Composable
    fun EmptyStateView() {
        // These logs run on every composition.
        Log.d(TAG, "EmptyStateView: isLoadingState.value: ${isLoadingState.value}, Orders.instance?.isEmpty(): ${Orders.instance?.isEmpty()}")
        Log.d(TAG, "EmptyStateView: isAvailableState.value: ${isAvailableState.value}")
        // Nothing is drawn while loading, or when Orders.instance is null or holds orders.
        if (!isLoadingState.value && Orders.instance?.isEmpty() == true) {
            Column(
                modifier = Modifier.wrapContentSize(align = Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val icon = if (isAvailableState.value) Icons.Default.Timer else Icons.Default.ToggleOn
                val messageRes = if (isAvailableState.value) R.string.msg_please_wait_for_orders
                else R.string.msg_please_switch_available
                val rotation = if (isAvailableState.value) 0f else 180f
                // An available driver sees only the gray timer icon. An unavailable one sees a
                // switch and the message.
                if (isAvailableState.value) {
                    Icon(
                        icon,
                        modifier = Modifier
                            .size(64.dp)
                            .rotate(rotation),
                        contentDescription = "",
                        tint = Color.Gray
                    )
                } else {
                    // The Switch never changes state itself. It clicks the drawer switch, and its
                    // shown state follows isAvailableState once that flow updates it.
                    Switch(
                        checked = isAvailableState.value,
                        onCheckedChange = { _ ->
                            drawerHeaderBinding.availabilitySwitch.performClick()
                        },
                        colors = SwitchDefaults.colors(
                            uncheckedThumbColor = Color.Gray,
                            uncheckedTrackColor = Color.Gray.copy(alpha = 0.3f)
                        )
                    )
                    Text(stringResource(messageRes),
                        modifier = Modifier.padding(
                            horizontal = 64.dp,
                            vertical = 16.dp
                        ),
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = Color.Gray,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    internal fun showFaceDetectionDialog(onOkay: View.OnClickListener) {
        // Sets all three availability holders to off. Cancel and the how-to button both use it.
        fun onDone() {
            isAvailableState.value = false
            Tools.isDriverAvailable = false
            drawerHeaderBinding.availabilitySwitch.isChecked = false
        }

        // Cannot be cancelled. Okay runs only the caller's listener. The how-to button opens a
        // video with ACTION_VIEW and then resets availability, and cancel only resets it.
        CustomDialog(this)
            .title(R.string.face_auth_dialog)
            .positiveButton(R.string.okay)
            .positiveListener(onOkay)
            .negativeButton(R.string.cancel)
            .destructiveButton(R.string.how_to_use_face_detection)
            .destructiveButtonColorToNormal()
            .destructiveListener { _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://images.example/video/app/face_detection.mp4")
                    )
                )
                onDone()
            }.negativeListener { _ ->
                onDone()
            }
            .cancelable(false).show()
    }

    internal fun setupLocationUpdates(updating: Boolean) {
        if (updating) {
            // Called with the stored availability from checkDriverStatus and with false on logout.
            startService(Intent(this, IxnoRiaBackgroundService::class.java))
        } else {
            stopService(Intent(this, IxnoRiaBackgroundService::class.java))
        }
    }

    fun updateGeofences(orders: List<Order>) {
        Log.i(TAG, "will updateGeofences")

        // Without fine-location permission it returns before any add or remove, the cleanup
        // removals included.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.i(TAG, "not granted: Manifest.permission.ACCESS_FINE_LOCATION")
            return
        }

        orders.forEach { order ->
            val alreadyAdded = Orders.geofences.any { it.orderNo == order.orderNo }
            // An orderNo is recorded in Orders.geofences before the async add completes, so a
            // failed add is not retried on later calls. Once the order stops pending, its geofence
            // is removed by request ID.
            if (order.isPendingDriver() && !alreadyAdded && order.restLocation != null && order.orderNo != null) {
                Orders.geofences.add(order)
                Log.i(TAG, "${order.orderNo}, will be added to geofencingClient")
                // Each add sends a request holding one fence, with the shared PendingIntent.
                geofencingClient?.addGeofences(getGeofencingRequest(buildSourceGeofence(order)), geofencePendingIntent)?.run {
                    addOnSuccessListener {
                        Log.i(TAG, "${order.orderNo} geofence added")
                    }
                    addOnFailureListener {
                        Log.i(TAG, "${order.orderNo} geofence add failure")
                    }
                }
            } else if (!order.isPendingDriver() && alreadyAdded) {
                // we have to delete the fence now
                geofencingClient?.removeGeofences(listOf(order.orderNo))?.run {
                    addOnSuccessListener {
                        Log.i(TAG, "${order.orderNo} geofence removed")
                    }
                    addOnFailureListener {
                        Log.i(TAG, "${order.orderNo} geofence remove failure")
                    }
                }
            }
        }

        // remove the geofences of orders that are no longer in the given list
        Orders.geofences.forEach { geofence ->
            if (orders.find { it.orderNo == geofence.orderNo } == null) {
                // Removal is by orderNo, the same request ID that buildSourceGeofence sets.
                geofencingClient?.removeGeofences(listOf(geofence.orderNo))?.run {
                    addOnSuccessListener {
                        Log.i(TAG, "${geofence.orderNo} geofence removed (removed from drivers control management)")
                    }
                    addOnFailureListener {
                        Log.i(TAG, "${geofence.orderNo} geofence remove failure (removed from drivers control management)")
                    }
                }
            }
        }
    }

    fun buildSourceGeofence(order: Order): Geofence {
        val builder = Geofence.Builder()
        // The builder is configured only when restLocation and orderNo are both set, which
        // updateGeofences checks before calling. The circle uses Consts.GEOFENCE_RADIUS and
        // expires after Consts.GEOFENCE_EXPIRATION.
        order.restLocation?.let { restLocation ->
            order.orderNo?.let { orderNo ->
                builder
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(orderNo)

                    // Set the circular region of this geofence.
                    .setCircularRegion(
                        restLocation.latitud,
                        restLocation.longitud,
                        Consts.GEOFENCE_RADIUS
                    )

                    // Set the expiration duration of the geofence. This geofence gets automatically
                    // removed after this period of time.
                    .setExpirationDuration(Consts.GEOFENCE_EXPIRATION)

                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)

                    .build()
            }
        }
        // The returned fence comes from this build of the builder configured above.
        return builder.build()
    }

    // Specify geofences and initial triggers.
    private fun getGeofencingRequest(geofence: Geofence): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // With INITIAL_TRIGGER_ENTER, an enter alert fires at once if the device is already
            // inside the fence when it is added.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofence(geofence)
        }.build()
    }

    @Subscribe
    override fun onOrderReceived(orderEvent: NewOrderEvent) {
        super.onOrderReceived(orderEvent)
        // Each received order event causes a quiet re-fetch without a blocking dialog.
        getOrders(withDialog = false)
        // Only events with an orderId become banners.
        if (orderEvent.orderId != null) {
            newOrdersNotifications.add(orderEvent)
        }
    }

    @Subscribe
    fun doubleCheckEvent(doubleCheckEvent: DoubleCheckEvent) {
        if (this.lifecycle.currentState == Lifecycle.State.RESUMED) {
        }
    }

    override fun gpsResult(isOn: Boolean) {
    }
}

/**
 * Adds a non-selectable item at the given position; its tag is the title's string id, which the
 * drawer's click listener switches on.
 */
fun Drawer?.prepareDrawerAddItemAtPosition(stringId: Int, drawableId: Int, position: Int) {
    // A null drawer adds nothing.
    this?.addItemAtPosition(PrimaryDrawerItem().withName(stringId)
        .withIcon(drawableId)
        .withTag(stringId)
        .withSelectable(false), position)
}
