/*
 * Shows one order held in the companion `order` and lets a driver move it through its statuses or
 * a manager assign or cancel it. onCreate binds the order to the layout, picks the driver or
 * manager section from Prefs, and wires each button according to the order status. Driver actions
 * go through createDriverRequest, which shows the right confirmation, and then sendDriverRequest,
 * which only reaches the server after a real, non-mocked location fix. Accepting a new order takes
 * an extra round trip: a clearance call, then onCanAccept, which asks the driver to type back a
 * random digit. `isLoading` is shared state that the Compose app bar watches to show a progress
 * bar while a driver action is in flight.
 */
package com.ixnoria.activities.order_details

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.google.android.material.textfield.TextInputEditText
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.DishesRVAdapter
import com.ixnoria.databinding.ActivityOrderDetailsBinding
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.interfaces.v2.DriverInterfaceV2
import com.ixnoria.network.models.Order
import com.ixnoria.network.requests.AssignOrderRequest
import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.CancelOrderRequest
import com.ixnoria.network.requests.DriverOrderActionRequest
import com.ixnoria.network.requests.v2.OrderAcceptClearanceRequestV2
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.OrderAcceptClearanceResponse
import com.ixnoria.utilities.AppSettings
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.CustomDateTimeDialog
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.Tools
import com.ixnoria.utilities.isFakeGPS
import io.welbelia.location_services_abstraction.LSA
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class OrderDetailsActivity : BackActivity() {

    /**
     * Every method reads `order` from here rather than from the intent. It must be set before the
     * activity is created, and as a companion var it is shared by all instances.
     */
    companion object {
        const val TAG = "OrderDetailsActivity"
        var order: Order? = null

        /** Cleared while a new (status 5) order is open here, so no new-orders dialog covers it. */
        var shouldShowNewOrdersDialog = true
    }

    /**
     * Compose state read by OrderActivityAppBar; sendDriverRequest sets it to true just before
     * enqueueing, which makes the progress bar under the title appear.
     */
    var isLoading = mutableStateOf(false)
    /**
     * Set to true by createDriverRequest for the "DriverReject" method instead of opening a
     * confirmation dialog.
     */
    var shouldShowZainAsiaDialog = mutableStateOf(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityOrderDetailsBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_order_details)

        initAppBar()

        binding.order = order
        // Picks the first driver in the order's list whose id equals the order's driverID. It is
        // null when no driver matches or the list is null, and that null becomes the starting
        // value that assignDriver checks.
        val driver = order?.drivers?.firstOrNull { it.id == order?.driverID }
        binding.driver = driver
        // The dish list is only set up when the order carries dishes; otherwise the RecyclerView
        // keeps no adapter.
        order?.dishes?.let {
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.setHasFixedSize(true)
            binding.list.adapter = DishesRVAdapter(it.toMutableList())
        }

        Log.v("ORDER_DRIVER", Prefs.isDriver().toString())
        Log.v("ORDER_MANAGER", Prefs.isManager().toString())
        // The driver role is checked first, so a user for whom both Prefs checks pass gets only
        // the driver section.
        if (Prefs.isDriver()) {
            order?.let {
                // The status indicator is composed once from the order as it is now; later changes
                // to the order are not reflected here.
                findViewById<ComposeView>(R.id.battery_order_status_indicator).setContent {
                    OrderStatusContent(it)()
                }
            }
            order?.let {
                if (it.isVIPCustomer()) {
                    findViewById<ComposeView>(R.id.vip_customer_badge).setContent {
                        VIPCustomerText()
                    }
                }
            }
            // Pack orders have no single customer, so the customer block is hidden and
            // initPacksView fills the packs list instead.
            order?.let { order ->
                if (order.isPackOrder()) {
                    findViewById<LinearLayoutCompat>(R.id.customer_layout).visibility = View.GONE
                    initPacksView()
                }
            }
            binding.driverSection.visibility = View.VISIBLE


            // The reject button only gets a listener in two cases: a status 5 order, or a status 3
            // Zain/Asia order. For any other status, tapping it runs no handler from this method.
            if (order?.getStatus() == 5) {
                shouldShowNewOrdersDialog = false
                findViewById<AppCompatButton>(R.id.driver_reject).text =
                    getString(R.string.driver_reject_order)
                binding.driverReject.setOnClickListener {
                    rejectOrderNew()
                }
            } else if (order?.getStatus() == 3) {
                // For status 3 Zain/Asia products the same reject button becomes a customer
                // rejection, and rejectOrderNew turns it into "DriverReject".
                if (order?.isZainOrAsiaProduct() == true) {
                    setupZainAsiaCustomerRejectionDialog()
                    findViewById<AppCompatButton>(R.id.driver_reject).text =
                        getString(R.string.customer_reject_order)
                    binding.driverReject.setOnClickListener {
                        rejectOrderNew()
                    }
                }

            }

            binding.driverReschedule.setOnClickListener {
                val dialog = CustomDateTimeDialog(
                    this,
                    RescheduleRequestHandler(this)
                )
                dialog.show()
            }

            // The main action button follows the status. 0 and 5 accept, 1 hides the button, 2
            // marks picked up, 3 marks delivered and 4 marks arrival. Any other status leaves the
            // button with its layout defaults.
            when (order?.getStatus()) {
                0, 5 -> {
                    binding.driverAction.text = getString(R.string.order_accept)

                    binding.driverAction.setOnClickListener {
                        // A null user counts as unavailable, because only an explicit true passes
                        // this check.
                        if (Prefs.getUser()?.isAvailable != true) {
                            CustomDialog(this)
                                .title(R.string.you_cannot_accept_orders_if_you_are_unavailable)
                                .message(getString(R.string.go_back_to_home_and_switch_on_available))
                                .positiveButton(R.string.ok)
                                .show()
                            return@setOnClickListener
                        }
                        Log.i(TAG, "order?.getStatus(): ${order?.getStatus()}")
                        // Status 5 goes through the confirmed "Accept" path with its clearance
                        // check. Status 0 sends "Claim" straight away with no dialog.
                        if (order?.getStatus() == 5) {
                            createDriverRequest("Accept")
                        } else {
                            createDriverRequest("Claim", false)
                        }
                    }
                }
                1 -> {
                    binding.driverAction.visibility = View.GONE
                }
                2 -> {
                    binding.driverAction.text = getString(
                        R.string.order_pickup_rest,
                        order?.getDestinationType(this)
                    )
                    binding.driverAction.setOnClickListener {
                        createDriverRequest("Picked")
                    }
                }
                3 -> {
                    binding.driverAction.text = getString(
                        R.string.order_customer_delivery,
                        order?.getDestinationType(this)
                    )
                    binding.driverAction.setOnClickListener {
                        createDriverRequest("Delivered")
                    }
                }
                // A pack order that still has pending merchant orders shows the waiting text and a
                // disabled button. The click listener is still attached but cannot fire until the
                // button is enabled again.
                4 -> {
                    var waiting = false
                    if (order?.isPackOrder() == true) {
                        if (order?.hasPendingMerchantDriverOrders() == true) {
                            binding.driverAction.text = getString(
                                R.string.wait_accepting,
                                order?.getDestinationType(this)
                            )
                            binding.driverAction.isEnabled = false
                            waiting = true
                        }
                    }
                    if (!waiting) {
                        binding.driverAction.text = getString(
                            R.string.arrived_to_rest,
                            order?.getDestinationType(this)
                        )
                    }

                    binding.driverAction.setOnClickListener {
                        // Sends every packed order number, with null numbers replaced by empty
                        // strings. For a non-pack order `packedOrders` may be null, and
                        // sendDriverRequest then falls back to the single order number.
                        val orders = order?.packedOrders?.map { it.orderNo ?: "" }

                        createDriverRequest("DriverReachedResturant", orders = orders)
                    }
                }
            }
        } else if (Prefs.isManager()) {
            // The drivers field starts with the order's current driverID. Assign sends whatever
            // driver `binding.driver` holds at tap time.
            binding.managerSection.visibility = View.VISIBLE
            binding.driversList.setText(order?.driverID)
            binding.assign.setOnClickListener { assignDriver(binding.driver?.id) }
            binding.cancelOrder.setOnClickListener { cancelOrder() }
            order?.drivers?.let { drivers ->
                binding.driversList.setOnClickListener {
                    val driversName = drivers.map { it.name }
                    // The names are mapped in list order, so the dialog's `which` index points
                    // straight back into `drivers`.
                    MaterialDialog.Builder(this)
                        .title(R.string.choose_driver)
                        .content(getString(R.string.choose_driver_to_assign_order))
                        .items(driversName)
                        .itemsCallback { dialog, view, which, text ->
                            binding.driver = drivers[which]
                        }
                        .show()
                }
            }
        }
    }

    @ExperimentalAnimationApi
    fun setupZainAsiaCustomerRejectionDialog() {
        findViewById<ComposeView>(R.id.zain_asia_customer_rejection).setContent {
            AppCompatTheme {
                ZainAsiaRejectionDialogContent(this@OrderDetailsActivity)()
            }
        }
    }

    @ExperimentalAnimationApi
    private fun initAppBar() {
        findViewById<ComposeView>(R.id.appbar_compose).setContent {
            AppCompatTheme {
                OrderActivityAppBar()
            }
        }
    }

    /**
     * Top bar with a back button, the order number for non-pack orders, the localized status text
     * and a loading bar. It recomposes when `isLoading` changes.
     */
    @ExperimentalAnimationApi
    @Composable
    fun OrderActivityAppBar() {
        val coroutineScope = rememberCoroutineScope()
        TopAppBar {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The back press is handed to FinishOnLaunch together with this composable's
                    // coroutine scope, rather than calling finish() directly.
                    IconButton(onClick = {
                        FinishOnLaunch(coroutineScope, this@OrderDetailsActivity)()
                    }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                    // pack orders have no single order number to show
                    if (order?.isPackOrder() != true) {
                        Text(
                            order?.orderNo.toString(),
                            modifier = Modifier.padding(horizontal = 8.dp),
                            style = MaterialTheme.typography.h6.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    Text(
                        order?.getStatusText(LocalContext.current).toString(),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        style = MaterialTheme.typography.subtitle1.copy(color = Color.Black)
                    )
                }
                // Slides the progress bar in and out as `isLoading` flips; nothing shown here sets
                // it back to false.
                AnimatedVisibility(
                    visible = isLoading.value,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    LinearProgressIndicator()
                }
            }
        }
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    @ExperimentalComposeUiApi
    private fun initPacksView() {

        val view = findViewById<ComposeView>(R.id.packs_list_view)
        if (order?.isAcceptedPackOrder() == true) {
            order?.let {
                view.setContent {
                    PackedOrdersContent(it)
                }
            }
        } else {
            view.setContent {
                ComposableSingletonsOrderDetailsActivity.lambda_6()
            }
        }


    }

    /**
     * Chooses the confirmation step for a driver action, then leads to sendDriverRequest. With
     * `confirm` false it sends at once. "Accept" first asks the server for clearance, and
     * "DriverReject" only raises the Compose flag. "Delivered" on an order that needs an MBB asks
     * for that number, and every other method gets a yes/cancel dialog.
     */
    private fun createDriverRequest(
        method: String,
        confirm: Boolean = true,
        orders: List<String>? = null
    ) {
        Log.i(TAG, "createDriverRequest,  method: $method")
        if (confirm) {
            if (method == "Accept") {
                // This clearance call uses the V2 base URL. CreateDriverRequestCallback receives
                // this activity and the method, to carry the result forward.
                val request = RequestBuilder<OrderAcceptClearanceResponse>(
                    this,
                    baseUrl = Consts.API_URL_V2
                ).dialog()
                val driverInterface = request
                    .build()
                    .create(DriverInterfaceV2::class.java)
                driverInterface.canAcceptOrder(
                    request = OrderAcceptClearanceRequestV2(order?.driverID?.toInt(), order?.orderNo)
                ).enqueue(CreateDriverRequestCallback(request, this, method))

            } else if (method == "DriverReject") {
                shouldShowZainAsiaDialog.value = true
            } else if (method == "Delivered" && order?.needMbb == true) {
                val mbb = getString(R.string.msg_type_number) + " MBB"
                // A mutable holder shared between MbbDialogSetup and the positive listener. Text
                // the driver types ends up in `element`, and the listener reads it when Proceed is
                // pressed.
                val typedMbb = Ref.ObjectRef<String>().apply { element = "" }
                // MbbDialogSetup is given the prompt text, the number 11, this activity and the
                // shared holder.
                CustomDialog(this, false)
                    .title(R.string.are_you_sure)
                    .message(R.string.order_status_will_change)
                    .input(
                        getString(R.string.msg_type_device_mbb),
                        inputType = InputType.TYPE_CLASS_NUMBER,
                    )
                    .positiveButton(R.string.proceed)
                    .negativeButton(R.string.cancel)
                    .positiveListener {
                        sendDriverRequest(method, orders = orders, mbb = typedMbb.element)
                    }
                    .getView(MbbDialogSetup(mbb, 11, this, typedMbb))
                    .show()
                // Returns early so the generic confirmation in the next branch is not also shown.
                return
            } else CustomDialog(this)
                .title(R.string.are_you_sure)
                .message(R.string.order_status_will_change)
                .positiveButton(R.string.yes)
                .negativeButton(R.string.cancel)
                .positiveListener {
                    sendDriverRequest(method, orders = orders)
                }
                .show()
        } else {
            // Only the "Claim" call in onCreate passes confirm = false.
            sendDriverRequest(method, orders = orders)
        }
    }

    /**
     * Handles the clearance answer for "Accept". A refusal shows the server message in a dialog
     * that cannot be dismissed by tapping outside, and closes the activity on OK. Approval opens a
     * one-digit confirmation.
     */
    fun onCanAccept(canAccept: Boolean, message: String?, method: String) {
        if (!canAccept) {
            CustomDialog(this)
                .title(message)
                .cancelable(false)
                .positiveButton(R.string.okay)
                .positiveListener {
                    finish()
                }
                .show()
        } else {
            // the driver has to type this digit back to confirm accepting the order
            val generatedNumber = (0..9).random()
            val title: String? =
                getString(R.string.msg_type_number) + "\n" + generatedNumber
            Log.d(TAG, "onResponse: generated number: $generatedNumber")
            // Builds a multi-line summary of order id, source and restaurant name, area and
            // payment with total. For example: order id line, then "source: rest", then "area:
            // areaName", then "payment: total".
            val message = String.format(
                getString(R.string.order_id_placeholder),
                order?.orderNo.toString()
            ) + " \n" +
                    "${order?.getSourceType2(this)}: ${
                        order?.restName
                    } \n${
                        String.format(
                            getString(R.string.order_area),
                            order?.getReceiverText(this)
                        )
                    }: ${
                        order?.areaName
                    } \n${
                        order?.finalPaymentMessage(this)
                    }: ${order?.getTotalPrice()}"

            // There is no positive button here. PinEntryDialogSetup gets the summary, the title
            // with the digit, a length of 1, the expected digit and the method, to drive what
            // happens next.
            CustomDialog(this, false)
                .title(R.string.are_you_sure)
                .message(R.string.order_status_will_change)
                .input(
                    getString(R.string.msg_type_following_digits),
                    inputType = InputType.TYPE_CLASS_NUMBER,
                )
                .negativeButton(R.string.cancel)
                .getView(
                    PinEntryDialogSetup(
                        message,
                        title,
                        1,
                        generatedNumber,
                        this,
                        method
                    )
                )
                .show()
        }
    }

    /**
     * Sends a driver action with the device location attached. Nothing is sent without a location
     * fix: a null fix shows a toast and a mocked one shows a dialog, and both stop there.
     */
    fun sendDriverRequest(
        method: String,
        message: String? = null,
        orders: List<String>? = null,
        mbb: String? = null
    ) {
        // For drivers, the current location is also pushed through Tools when a base GPS activity
        // exists. This happens in addition to the fix requested below.
        if (Prefs.isDriver()) {
            Tools.baseGPSActivity?.let { Tools.sendCurrentLocation(it) }
        }
        // The location request uses the app-wide GPS settings. Everything after this runs in the
        // callback, not right away.
        LSA.getLocation(
            this,
            AppSettings.gpsInterval,
            AppSettings.gpsFastestInterval,
            AppSettings.gpsPriority,
            AppSettings.gpsSmallestDisplacement,
        )
        { location ->
            if (location == null) {
                Toast.makeText(
                    this@OrderDetailsActivity,
                    R.string.loading_location_failed_try_again,
                    Toast.LENGTH_SHORT
                ).show()
                return@getLocation
            }
            if (isFakeGPS(location)) {
                CustomDialog(this@OrderDetailsActivity)
                    .title(R.string.disable_gps_mock_apps_to_continue)
                    .cancelable(true)
                    .positiveButton(R.string.ok)
                    .show()
                return@getLocation
            }

            // The second builder argument is 50 for pack orders and 20 otherwise.
            val request = RequestBuilder<BaseResponse>(
                this@OrderDetailsActivity,
                if (order?.isPackOrder() == true) 50 else 20
            ).dialog()
            // The order number field takes one of three forms. A single-item list sends its one
            // string, so ["A1"] becomes "A1". A list of two or more is sent as the list itself, so
            // ["A1","A2"] stays a list. A null list falls back to the order's own number. An empty
            // list has size 0, so it is sent as an empty list.
            val orderNo = if (orders != null)
                if (orders.size == 1)
                    orders.first()
                else
                    orders
            else
                order?.orderNo
            // Disables reject and shows the loading bar before enqueueing. DriverRequestCallback
            // takes over from there with the method.
            findViewById<AppCompatButton>(R.id.driver_reject).isEnabled = false
            isLoading.value = true
            request.build().create(OrderInterface::class.java)
                .driverOrderAction(
                    DriverOrderActionRequest(
                        method = method,
                        orderNumber = orderNo,
                        location = BaseRequest.Location(
                            location.latitude,
                            location.longitude
                        ),
                        message,
                        mbb
                    )
                )
                .enqueue(DriverRequestCallback(request, this@OrderDetailsActivity, method))
        }
    }

    /**
     * Manager-only cancel, reached from the cancel button in onCreate. The reason typed into the
     * dialog is sent with the order number and handled by CancelOrderCallback. The false third
     * argument to input disallows an empty reason.
     */
    private fun cancelOrder() {
        val activity = this
        MaterialDialog.Builder(activity)
            .title(R.string.please_write_cancelation_reason)
            .content(R.string.this_will_cancel_the_order_permenantly_are_you_sure)
            .input(null, null, false) { _: MaterialDialog?, input: CharSequence? ->
                val builder = RequestBuilder<BaseResponse>(activity).dialog()
                val retrofit = builder.build()
                val orderInterface = retrofit.create(
                    OrderInterface::class.java
                )
                orderInterface.cancelOrder(
                    CancelOrderRequest(
                        order?.orderNo,
                        reason = input.toString()
                    )
                ).enqueue(CancelOrderCallback(builder, activity))
            }
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            .positiveText(getString(R.string.cancel_order_number, order?.orderNo))
            .positiveColor(ContextCompat.getColor(activity, R.color.md_red_500))
            .show()
    }

    /**
     * Asks for a reason why delivery failed, then gets a location fix before handing the order,
     * dialog view and location to CancelDeliveryLocationHandler.
     */
    fun cancelDelivery(order: Order) {
        CustomDialog(
            this@OrderDetailsActivity,
            false
        )
            .title(R.string.please_write_delivery_cancelation_reason)
            .message(R.string.this_will_cancel_the_order_permenantly_are_you_sure)
            .input(
                getString(R.string.msg_please_write_delivery_cancelation_reason),
                inputType = InputType.TYPE_CLASS_TEXT,
            )
            .negativeButton(R.string.cancel)
            .getView { customDialog, view ->
                view.findViewById<TextInputEditText>(R.id.textInputEditText).gravity =
                    Gravity.CENTER
                view.findViewById<TextInputEditText>(R.id.textInputEditText).requestFocus()
                // The keyboard is requested a second after focus so the dialog has time to appear
                // before showSoftInput is called.
                view.findViewById<TextInputEditText>(R.id.textInputEditText).postDelayed({
                    (getSystemService(
                        INPUT_METHOD_SERVICE
                    ) as InputMethodManager).showSoftInput(
                        view.findViewById<TextInputEditText>(R.id.textInputEditText),
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }, 1000)
                view.findViewById<TextInputEditText>(R.id.textInputEditText).textSize = 22f
                customDialog.positiveButton(
                    getString(R.string.customer_not_received) + " #" + order.orderNo,
                    false
                )
                customDialog.positiveListener {
                    // The location is fetched before the reason is checked. An empty field
                    // therefore still waits for a fix, and only then shows the required error.
                    LSA.getLocation(
                        this,
                        AppSettings.gpsInterval,
                        AppSettings.gpsFastestInterval,
                        AppSettings.gpsPriority,
                        AppSettings.gpsSmallestDisplacement,
                    )
                    { location ->
                        if (location == null || isFakeGPS(location)) {
                            Toast.makeText(
                                this@OrderDetailsActivity,
                                R.string.loading_location_failed_try_again,
                                Toast.LENGTH_SHORT
                            ).show()
                            return@getLocation
                        }
                        val editText = view.findViewById<TextInputEditText>(R.id.textInputEditText)
                        if (Tools.isEmpty(editText)) {
                            editText.setError(getString(R.string.required))
                            return@getLocation
                        }
                        // Only reached with a real location and a non-empty reason.
                        CancelDeliveryLocationHandler(this, view, order)(location)
                    }
                }
            }
            .show()
    }

    /**
     * Must stay in step with onCreate: the same Zain/Asia and status 3 test picks "DriverReject"
     * there. A status 5 order sends "Reject" after the normal confirmation.
     */
    private fun rejectOrderNew() {
        Log.i(TAG, "rejectOrderNew,  order?.isZainOrAsiaProduct(): ${order?.isZainOrAsiaProduct()}")

        if (order?.isZainOrAsiaProduct() == true && order?.getStatus() == 3) {
            createDriverRequest("DriverReject")
        } else
            createDriverRequest("Reject")
    }

    /**
     * `id` comes from `binding.driver`. It is null until a driver has been matched or chosen, and
     * then only a prompt is shown.
     */
    private fun assignDriver(id: String?) {
        if (id == null) {
            CustomDialog(this)
                .title(R.string.please_choose_driver_first)
                .positiveButton(R.string.ok)
                .show()
            return
        }
        val builder = RequestBuilder<BaseResponse>(this@OrderDetailsActivity).dialog()
        val retrofit = builder.build()
        val orderInterface: OrderInterface = retrofit.create(OrderInterface::class.java)
        orderInterface.assign(
            AssignOrderRequest(
                orderNumber = order?.orderNo,
                driverId = id
            )
        ).enqueue(AssignDriverCallback(builder, this))
    }


    /**
     * Finds each run of 8 to 16 digits in the restaurant phone text. Two runs open a chooser, one
     * is dialled directly and none does nothing. Separators split numbers, so "0770 123 4567"
     * gives no match, while two full numbers separated by "/" give two.
     */
    fun callRest(v: View) {
        if (order?.restPhone != null) {
            // the restaurant phone field may hold several numbers
            val pattern = Pattern.compile("[0-9]{8,16}")
            val matcher =
                pattern.matcher(order?.restPhone)
            val numbers: MutableList<String> = ArrayList()
            // Greedy matching splits a longer run. A 20-digit run yields its first 16 digits, and
            // the remaining 4 are too short to match.
            while (matcher.find()) {
                numbers.add(matcher.group())
            }
            if (numbers.size > 1) {
                MaterialDialog.Builder(this)
                    .items(numbers)
                    .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence? ->
                        Tools.callPhone(
                            this@OrderDetailsActivity,
                            text.toString()
                        )
                    }
                    .show()
            } else if (numbers.isNotEmpty()) Tools.callPhone(this, numbers[0])
        }
    }

    /**
     * The View parameter gives the click-handler signature; the view itself is not used. Nothing
     * happens when the customer mobile is null.
     */
    fun callCustomer(v: View) {
        order?.customerMobile?.let {
            Tools.callPhone(this, it)
        }
    }

    /**
     * Opens maps at the order's own coordinates, which are passed as they are.
     */
    fun openMaps(v: View) {
        order?.let {
            Tools.openMaps(
                this, it.latitude, it.longitude
            )
        }
    }

    /**
     * Uses the restaurant location's `latitud` and `longitud` fields and does nothing when
     * `restLocation` is null.
     */
    fun openRestMaps(v: View) {
        order?.let {
            it.restLocation?.let { location ->
                Tools.openMaps(
                    this, location.latitud, location.longitud
                )
            }
        }
    }
}
