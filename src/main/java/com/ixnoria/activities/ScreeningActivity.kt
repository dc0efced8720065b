/*
 * Decides where a driver goes after sign-in. It loads driver details, then takes one of three
 * routes: it requests clearance at once, hands off to ScreeningActivityV2, or shows wallet and
 * rewards data and waits for the proceed button. A clearance result either opens MainActivity (or
 * goes back when opened from the drawer) or raises a Compose dialog that cannot be dismissed,
 * showing either a message or merged shift ranges. Each Retrofit request is enqueued with a
 * callback object that receives this activity, and the internal handlers below take the results.
 * The clearance handler writes the message, the flag and the shifts before it flips
 * shouldShowDialog, so the dialog reads values that are already filled in.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.R
import com.ixnoria.activities.base.BaseGPSActivity
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.adapters.MessagesRVAdapter
import com.ixnoria.adapters.RewardsRVAdapter
import com.ixnoria.databinding.ActivityScreeningBinding
import com.ixnoria.network.interfaces.v2.DriverInterfaceV2
import com.ixnoria.network.interfaces.v2.LeaderboardInterfaceV2
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.network.responses.DriverDetailsResponse
import com.ixnoria.network.responses.DriverSettingsResponse
import com.ixnoria.services.websocket.WebSocketManager
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.Tools
import com.ixnoria.utilities.asBearer
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import retrofit2.Response

@ExperimentalAnimationApi
@ExperimentalMaterialApi
class ScreeningActivity : BaseGPSActivity() {

    lateinit var binding: ActivityScreeningBinding

    /**
     * Chooses the dialog body: true shows stoppedWorkMessage, false shows the driverShifts list.
     */
    var shouldShowMessage = false
    val TAG = "ScreeningActivity"
    /**
     * Held as Compose state so that composables reading it recompose when onSuccessDriverClearance
     * sets it to true.
     */
    var shouldShowDialog = mutableStateOf(false)
    /**
     * Keeps its previous value (empty at first) when a clearance response is message-only or has
     * no shifts.
     */
    var driverShifts: List<DriverClearanceResponse.Shift> = listOf()
    var stoppedWorkMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Tools.baseGPSActivity = this

        binding = DataBindingUtil.setContentView(this, R.layout.activity_screening)

        // Stays hidden until onSuccessDriverDetails reaches its wallet-only branch.
        binding.bottomActionButtons.visibility = View.GONE

        // Besides relabelling the button, this extra makes a successful clearance call
        // onBackPressed instead of starting MainActivity.
        val fromDrawer: Boolean = intent.getBooleanExtra("FROM_DRAWER", false)
        binding.proceedButton.text = if (fromDrawer) resources.getString(R.string.close)
        else resources.getString(R.string.proceed)

        // Both fetches are enqueued asynchronously, so their responses can arrive in either order
        // and after the dialog host is set up.
        fetchData()

        setupAlertDialog()

        fetchSettings()
    }

    private fun fetchSettings() {
        Log.d(TAG, "Settings: Fetching driver's settings...")

        val request = RequestBuilder<DriverSettingsResponse>(this, baseUrl = Consts.API_URL_V2).silent()
        val response = FetchSettingsCallback(
            request,
            this
        )
        request.build().create(
            DriverInterfaceV2::class.java
        ).getDriverSettings().enqueue(response)
    }

    @ExperimentalAnimationApi
    fun setupAlertDialog() {
        // The dialog is composed into its own ComposeView, separate from the compose_content view
        // that setComposeViews fills.
        findViewById<ComposeView>(R.id.alert_dialog).setContent {
            AppCompatTheme {
                ScreeningActivityAlertDialogVisibility(this).Content()
            }
        }

    }

    @ExperimentalAnimationApi
    fun setComposeViews(data: DriverDetailsResponse.Data, currency: String) {
        findViewById<ComposeView>(R.id.compose_content).setContent {
            ScreeningActivityThemeContent(data, currency).Content()
        }
    }

    private fun fetchData() {
        val request = RequestBuilder<DriverDetailsResponse>(this, baseUrl = Consts.API_URL_V2).dialog().silent()
        val response = FetchDataCallback(
            request,
            this
        )
        request.build().create(
            LeaderboardInterfaceV2::class.java
        ).getDriverData(Prefs.token.asBearer).enqueue(response)
    }

    /**
     * There are three outcomes. Without walletService, clearance is requested with
     * walletServices=false, and that value later becomes MainActivity's WALLET_SERVICES extra.
     * With rewardService, the driver id is handed to ScreeningActivityV2. Otherwise the details
     * are bound for the driver to review. The !! throws if the body is null.
     */
    internal fun onSuccessDriverDetails(response: Response<DriverDetailsResponse>) {
        val response = response.body()!!
        val data = response.data

        if (!data.walletService) {
            proceed(false)
        } else if (data.rewardService) {
            startScreeningActivity2(data.id)
        } else {
            binding.container.visibility = View.VISIBLE
            binding.bottomActionButtons.visibility = View.VISIBLE

            binding.data = data
            binding.currency = response.currency
            // The rating arrives as text, and a non-numeric value such as "" becomes 0.
            binding.rating = response.rating.toFloatOrNull() ?: 0F

            findViewById<RecyclerView>(R.id.rewards).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rewards).adapter =
                RewardsRVAdapter(data.rewards, response.currency)

            findViewById<RecyclerView>(R.id.extras).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.extras).adapter = MessagesRVAdapter(data.meta.extra)

            setComposeViews(data, response.currency)
        }
    }

    override fun gpsResult(isOn: Boolean) {
        // Location is sent only when GPS is reported on.
        if (isOn) Tools.sendCurrentLocation(this)
    }

    /**
     * Click handler for the proceed button. If details are already bound, clearance is requested
     * with wallet services on; otherwise the details fetch is retried.
     */
    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    fun proceed(view: View) {
        if (binding.data != null) proceed(walletServices = true)
        else fetchData()
    }

    fun logout(view: View) {
        Tools.logout(this)
    }

    /**
     * Merges back-to-back shifts, where one starts exactly when the previous ends, into single
     * ranges; each merged range takes strict from its last shift. Example with [8-10, 10-12,
     * 14-16]: 10 matches the end 10, so nothing is added. Then 14 differs from 12, so 8-12 is
     * added and newFrom becomes 14. The final check adds 14-16. The result is [8-12, 14-16].
     * first() throws on an empty list, so the caller only passes non-empty lists.
     */
    fun groupShifts(shifts: List<DriverClearanceResponse.Shift>): List<DriverClearanceResponse.Shift> {
        var lastTo = shifts.first()
        var newFrom = shifts.first().startsAt
        val res = mutableListOf<DriverClearanceResponse.Shift>()

        fun checkShift(s: DriverClearanceResponse.Shift) {
            if (s.startsAt != lastTo.endsAt) {
                res.add(
                    DriverClearanceResponse.Shift(
                        newFrom,
                        lastTo.endsAt,
                        lastTo.strict,
                    ),
                )
                newFrom = s.startsAt
            }
            lastTo = s
        }

        shifts.drop(1).forEach { s ->
            checkShift(s)
        }

        // Flushes the open group. lastTo is the last shift by now, so this compares the last
        // shift's start with its own end, and the group is added when those differ.
        checkShift(shifts.last())

        return res
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    fun proceed(walletServices: Boolean = true) {
        // The spinner and the disabled button block repeat taps. Both the success and failure
        // handlers restore them.
        findViewById<MaterialProgressBar>(R.id.proceedLoading).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.proceedButton).isEnabled = false

        val request = RequestBuilder<DriverClearanceResponse>(this, baseUrl = Consts.API_URL_V2).silent()
        val response =
            ScreeningProceedCallback(
                request,
                this,
                walletServices,
            )
        request.build().create(
            DriverInterfaceV2::class.java
        ).getDriverClearance().enqueue(response)
    }

    internal fun onSuccessDriverClearance(
        response: Response<DriverClearanceResponse>,
        walletServices: Boolean = true,
    ) {
        findViewById<MaterialProgressBar>(R.id.proceedLoading).visibility = View.INVISIBLE
        findViewById<AppCompatButton>(R.id.proceedButton).isEnabled = true

        // The button is restored before this early return, so a null body leaves the screen usable
        // with no dialog.
        val response = response.body() ?: return

        // When canWork is null, nothing else happens: no preference write, no navigation and no
        // dialog.
        response.canWork?.let {
            Prefs.hasWorkingShifts = response.shifts.isNotEmpty()
            if (it) {
                if (intent.getBooleanExtra("FROM_DRAWER", false)) onBackPressed()
                else startMainActivity(walletServices)
            } else {
                stoppedWorkMessage = response.message ?: ""
                // A missing showMessageOnly counts as false, which selects the shift list.
                shouldShowMessage = response.showMessageOnly ?: false
                if (!shouldShowMessage && response.shifts.isNotEmpty()) {
                    driverShifts = groupShifts(response.shifts)
                }
                // Set last, after the message and the shifts are stored, because the dialog
                // content reads those fields.
                shouldShowDialog.value = true
                // Location is sent only for accounts flagged as drivers, and only on the blocked
                // path.
                if (Prefs.isDriver) Tools.sendCurrentLocation(this)
            }
        }
    }

    internal fun onFailureDriverClearance() {
        findViewById<MaterialProgressBar>(R.id.proceedLoading).visibility = View.INVISIBLE
        findViewById<AppCompatButton>(R.id.proceedButton).isEnabled = true
        Toast.makeText(this, R.string.check_your_internet_connection, Toast.LENGTH_LONG).show()
    }

    fun startChatActivity() {
        startActivity(Intent(this, ChatActivity::class.java))
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    fun startMainActivity(walletServices: Boolean = true) {
        // The settings refresher and the WebSocket are started before MainActivity opens. Any
        // NOTIFICATION extra is passed on, and finish drops this screen from the back stack.
        Tools.startSettingsRefresher(this)
        WebSocketManager.init()
        startActivity(
            Intent(this, MainActivity::class.java)
                .putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION"))
                .putExtra("WALLET_SERVICES", walletServices)
        )
        finish()
    }

    /**
     * Passes the NOTIFICATION extra through as well, and finishes so that back does not return
     * here.
     */
    fun startScreeningActivity2(driverId: String) {
        startActivity(
            Intent(this, ScreeningActivityV2::class.java)
                .putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION"))
                .putExtra("DRIVER_ID", driverId)
        )
        finish()
    }

    fun openPaymentRequests(view: View) {
        startActivity(Intent(this, DepositActivity::class.java))
        finish()
    }

    /**
     * Same name as the Material composable, but the inner call resolves to Material's AlertDialog
     * by its different parameters. Back presses and outside taps do not dismiss it, so onConfirm
     * is the caller's way to close it.
     */
    @Composable
    fun AlertDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = {
                onDismiss()
            },
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = {
                Text(text = title)
            },
            text = {
                if (shouldShowMessage)
                    Text(
                        text = stoppedWorkMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        style = titleSemiBoldStyle,
                    )
                else {
                    // With shouldShowMessage false, this lists whatever driverShifts holds, and
                    // the list may be empty if no shifts were ever grouped.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        driverShifts.forEach { shift -> ShiftGroup(shift) }
                    }
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
        )
    }
}
