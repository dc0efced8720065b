/*
 * Drives the order details screen through the actions a driver or a manager takes on a stored
 * order, and reads the outcome back from the fake server's order fields. open copies the server's
 * order into the static OrderDetailsActivity.order before building the activity, so each test
 * works on the server's current copy. fix grants fine location and sets the GPS last known
 * location, optionally marked mock, for the steps that check where the phone is. The dialog
 * helpers search only dialogs still showing, newest last, because several can stay open during one
 * flow.
 */
package com.ixnoria.activities.order_details

import android.Manifest
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.data.PacksRepository
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.models.Order
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class OrderDetailsActivityTest : AppTest() {

    /**
     * Returns the live JsonObject inside server.state, so edits through it change what the server
     * answers; first throws when no order has that number.
     */
    private fun serverOrder(no: String): JsonObject =
        server.state.getAsJsonArray("orders").map { it.asJsonObject }.first { it.get("OrderNo").asString == no }

    /**
     * Gives null both for a missing field and for a JSON null, so the asserts compare plain
     * strings.
     */
    private fun field(no: String, name: String): String? = serverOrder(no).get(name)?.takeUnless { it.isJsonNull }?.asString

    /** Opens the order as the orders list does: the server's order in OrderDetailsActivity.order. */
    private fun open(no: String): OrderDetailsActivity {
        // No intent carries the order, so the static field must be set before the activity is
        // built.
        OrderDetailsActivity.order = Gson().fromJson(serverOrder(no), Order::class.java)
        return Robolectric.buildActivity(OrderDetailsActivity::class.java).setup().get()
    }

    /** The phone's location fix, as the location service reports it. */
    private fun fix(lat: Double, lon: Double, mock: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); isMock = mock
        }
        // Only the GPS last known location is set, so that is the fix the screen sees when it asks
        // for the last location.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /**
     * getShownDialogs also keeps dialogs already dismissed, hence the isShowing filter.
     */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The view with this id in the newest showing dialog that has one. */
    private fun <T : View> inDialog(id: Int): T? = dialogs().mapNotNull { it.findViewById<T>(id) }.lastOrNull()

    private fun click(activity: OrderDetailsActivity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun confirm() {
        // Waits for the button to be on screen, since the dialog may open only after a server
        // reply.
        until { inDialog<View>(R.id.positive)?.isShown == true }
        inDialog<View>(R.id.positive)!!.performClick()
    }

    /**
     * True if any request recorded so far in the test used this method value.
     */
    private fun sent(method: String) = server.requests.any { it.str("method") == method }

    @Test
    fun aDriverSeesTheOrder() {
        signIn("driver")
        val activity = open("6001")
        // Waits until the customer's name from the server has been bound.
        until { texts(activity.window.decorView).any { it.contains("Ali Hassan") } }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.driverListContainer).adapter!!.itemCount)
        assertEquals(activity.getString(R.string.order_accept), activity.findViewById<TextView>(R.id.driver_action).text)
        assertTrue(activity.findViewById<ComposeView>(R.id.vip_customer_badge).shownTexts()
            .contains(activity.getString(R.string.vip_customer)))
    }

    @Test
    fun aPackOrderShowsItsPacks() {
        signIn("driver")
        val pack = Gson().fromJson(serverOrder("8001"), Order::class.java)
        // Loads the packs into the shared PacksRepository and waits for its companion
        // loadingState, so the screen finds them already loaded when it opens.
        runBlocking { PacksRepository(RuntimeEnvironment.getApplication()).loadPacks(pack) }
        until { PacksRepository.loadingState.value == NetworkState.SUCCESS }
        val activity = open("8001")
        // A pack order hides the customer block and lists its packs by number instead.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.customer_layout).visibility)
        val packs = activity.findViewById<ComposeView>(R.id.packs_list_view).shownTexts()
        assertTrue(packs.toString(), packs.containsAll(listOf("8002", "8003")))
    }

    @Test
    fun aDriverAcceptsANewOrderByTypingTheDigitBack() {
        // The driver must be available, or accepting stops at the unavailable message tested
        // further down.
        server.user("username", "driver").addProperty("is_available", true)
        signIn("driver")
        fix(33.3128, 44.3615)
        val activity = open("6001")
        click(activity, R.id.driver_action)
        until { inDialog<TextView>(R.id.pinText)?.isShown == true }
        // The dialog shows a code and the driver must type its last digit back; adding one modulo
        // ten gives a wrong digit that never matches, so 9 gives 0 and 4 gives 5.
        val digit = inDialog<TextView>(R.id.pinText)!!.text.last().digitToInt()
        inDialog<EditText>(R.id.textInputEditText)!!.setText(((digit + 1) % 10).toString())
        // The wrong digit is refused on the field itself, and no Accept request goes out.
        assertEquals(activity.getString(R.string.enter_a_valid_value), inDialog<TextInputLayout>(R.id.textInputLayout)!!.error)
        assertFalse(sent("Accept"))
        // The right digit submits without a button press, and the screen finishes once the order
        // is accepted.
        inDialog<EditText>(R.id.textInputEditText)!!.setText(digit.toString())
        until { activity.isFinishing }
        assertEquals("driver", field("6001", "Driver_ID"))
        // After acceptance the server holds 7 as the order status and 1 as the delivery status.
        assertEquals("7" to "1", field("6001", "OrderStatus") to field("6001", "DeliveryStatus"))
    }

    @Test
    fun theV1ClearanceAnswersWhenV2IsDownAndARefusalClosesTheOrder() {
        server.user("username", "driver").addProperty("is_available", true)
        signIn("driver")
        // A null route leaves the v2 clearance without an answer, so the v1 AcceptClearance method
        // is used, as asserted below.
        server.route("POST /drivers/app/v1/clearance/order_accept", null)
        val activity = open("6001")
        // The status changes on the server after the screen opened, so the clearance refuses while
        // the screen still shows its old copy.
        serverOrder("6001").addProperty("OrderStatus", "7")
        click(activity, R.id.driver_action)
        until { dialogs().any { texts(it.window!!.decorView).contains("This order is no longer available") } }
        assertTrue(sent("AcceptClearance"))
        // Confirming the refusal closes the screen, and no Accept request is sent.
        confirm()
        assertTrue(activity.isFinishing)
        assertFalse(sent("Accept"))
    }

    @Test
    fun anUnavailableDriverCannotAccept() {
        signIn("driver")
        val activity = open("6001")
        click(activity, R.id.driver_action)
        // The unavailable message shows at once in the last dialog, and no order_accept request is
        // made.
        assertTrue(texts(dialogs().last().window!!.decorView)
            .contains(activity.getString(R.string.you_cannot_accept_orders_if_you_are_unavailable)))
        assertNull(server.last("order_accept"))
    }

    @Test
    fun aDriverClaimsAnOpenOrder() {
        server.user("username", "driver").addProperty("is_available", true)
        signIn("driver")
        fix(33.3128, 44.3615)
        // Accepting this open order needs no code dialog; the screen finishes with status 0 and
        // this driver assigned.
        val activity = open("6002")
        click(activity, R.id.driver_action)
        until { activity.isFinishing }
        assertEquals("0", field("6002", "OrderStatus"))
        assertEquals("driver", field("6002", "Driver_ID"))
    }

    @Test
    fun arrivingFarFromTheRestaurantOffersTheCallCentreAndNearItCounts() {
        signIn("driver")
        // Far from the restaurant: this fix is about 0.037 degrees of latitude north of the near
        // fix used later, roughly 4 km on that axis alone.
        fix(33.3500, 44.4000)
        val activity = open("6003")
        click(activity, R.id.driver_action)
        // The first confirm accepts the far-arrival prompt; a text dialog then takes a note, which
        // goes out through CallCC and becomes the driver's latest chat message.
        confirm()
        until { inDialog<View>(R.id.textInputEditText)?.isShown == true }
        inDialog<EditText>(R.id.textInputEditText)!!.setText("The gate is closed")
        inDialog<View>(R.id.positive)!!.performClick()
        until { server.last("ManageDriverOrders_location.php")?.str("method") == "CallCC" }
        assertEquals("The gate is closed", server.state.getAsJsonObject("chats").getAsJsonArray("driver").last().asJsonObject["body"].asString)
        // The call sets delivery status 1 and shows a toast, but the screen stays open.
        assertEquals("1", field("6003", "DeliveryStatus"))
        until { ShadowToast.getLatestToast() != null }
        assertFalse(activity.isFinishing)

        // About 0.0001 degrees from the near point, roughly 10 m, so the arrival counts and the
        // status becomes 7.
        fix(33.3129, 44.3616)
        click(activity, R.id.driver_action)
        confirm()
        until { activity.isFinishing }
        assertEquals("7", field("6003", "DeliveryStatus"))
    }

    @Test
    fun aDriverPicksUpTheOrderButNotWithAMockLocation() {
        signIn("driver")
        // A mock fix stops the pick-up with the message to disable mock apps and sends no Picked
        // request; a real fix at the same point then succeeds.
        fix(33.3128, 44.3615, mock = true)
        val activity = open("6004")
        click(activity, R.id.driver_action)
        confirm()
        until { dialogs().any { texts(it.window!!.decorView).contains(activity.getString(R.string.disable_gps_mock_apps_to_continue)) } }
        assertFalse(sent("Picked"))

        fix(33.3128, 44.3615)
        click(activity, R.id.driver_action)
        confirm()
        until { activity.isFinishing }
        assertEquals("2", field("6004", "DeliveryStatus"))
    }

    @Test
    fun aTelecomOrderIsDeliveredWithTheDeviceNumber() {
        signIn("driver")
        fix(33.32, 44.45)
        val activity = open("6005")
        click(activity, R.id.driver_action)
        until { inDialog<View>(R.id.textInputEditText)?.isShown == true }
        // The send button stays disabled until the device number passes validation: the first
        // number is refused with the mbb error, the second accepted.
        assertFalse(inDialog<View>(R.id.positive)!!.isEnabled)
        inDialog<EditText>(R.id.textInputEditText)!!.setText("07712345678")
        assertEquals(activity.getString(R.string.enter_a_valid_mbb_value), inDialog<TextInputLayout>(R.id.textInputLayout)!!.error)
        assertFalse(inDialog<View>(R.id.positive)!!.isEnabled)
        inDialog<EditText>(R.id.textInputEditText)!!.setText("07912345678")
        assertTrue(inDialog<View>(R.id.positive)!!.isEnabled)
        inDialog<View>(R.id.positive)!!.performClick()
        until { activity.isFinishing }
        assertEquals("3", field("6005", "DeliveryStatus"))
        // The accepted number is stored in the order's mbb field, and the delivery status becomes
        // 3.
        assertEquals("07912345678", field("6005", "mbb"))
    }

    @Test
    fun aDriverRejectsANewOrder() {
        signIn("driver")
        fix(33.3128, 44.3615)
        val activity = open("6001")
        click(activity, R.id.driver_reject)
        confirm()
        until { activity.isFinishing }
        // Rejecting adds the driver to rejected_by and sets status 96.
        assertEquals("driver", serverOrder("6001").getAsJsonArray("rejected_by")[0].asString)
        assertEquals("96", field("6001", "OrderStatus"))
    }

    @Test
    fun theCustomerRefusesTheDeliveryWithAReason() {
        signIn("driver")
        fix(33.305, 44.415)
        val activity = open("6006")
        // cancelDelivery is called directly with the current order instead of through a button.
        activity.cancelDelivery(OrderDetailsActivity.order!!)
        confirm()
        // Confirming with an empty reason sets an error on the field and sends no CustomerRefused
        // request.
        until { inDialog<EditText>(R.id.textInputEditText)!!.error != null }
        assertFalse(sent("CustomerRefused"))
        inDialog<EditText>(R.id.textInputEditText)!!.setText("Customer not home")
        confirm()
        until { activity.isFinishing }
        assertEquals("5" to "Customer not home", field("6006", "DeliveryStatus") to field("6006", "refusal_reason"))
    }

    @Test
    fun theCustomerRejectsATelecomProductWithAReason() {
        signIn("driver")
        val activity = open("6005")
        click(activity, R.id.driver_reject)
        // For this telecom order the reject button raises a Compose state flag instead of opening
        // an Android dialog.
        assertTrue(activity.shouldShowZainAsiaDialog.value)
        // Tapping CANCEL stores the preset reason as rejection_reason, with status 6.
        assertTrue(activity.findViewById<ComposeView>(R.id.zain_asia_customer_rejection).clickText("CANCEL"))
        until { activity.isFinishing }
        assertEquals("6" to "Didn't answer phone", field("6005", "DeliveryStatus") to field("6005", "rejection_reason"))
    }

    @Test
    fun aTelecomDeliveryIsRescheduled() {
        signIn("driver")
        val activity = open("6005")
        click(activity, R.id.driver_reschedule)
        // Tomorrow comes from the current calendar, so the expected date moves with the run;
        // updateDate takes a zero-based month, as Calendar.MONTH gives.
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 1) }
        inDialog<View>(R.id.selectDateBtn)!!.performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).run {
            updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH))
            getButton(Dialog.BUTTON_POSITIVE).performClick()
        }
        // idle() lets the picker's callback update the reschedule dialog before the next button is
        // used.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        inDialog<View>(R.id.selectTimeBtn)!!.performClick()
        (ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).run {
            updateTime(12, 30)
            getButton(Dialog.BUTTON_POSITIVE).performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        inDialog<View>(R.id.ok_btn)!!.performClick()
        until { activity.isFinishing }
        // Formatted with Locale.US so the digits match the stored expected_time, which is the
        // yyyy-MM-dd date followed by T12:30:00.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(tomorrow.time)
        assertEquals("${day}T12:30:00", field("6005", "expected_time"))
    }

    @Test
    fun aManagerAssignsTheOrderToADriver() {
        signIn("manager")
        val activity = open("6002")
        click(activity, R.id.drivers_list)
        // The driver picker is a plain dialog, so a local recursive search walks its view tree
        // depth-first for the TextView with the driver's name and clicks the first match.
        dialogs().last().window!!.decorView.let { root ->
            fun find(v: View): View? = if (v is TextView && v.text == "Sami Driver") v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!.performClick()
        }
        click(activity, R.id.assign)
        until { activity.isFinishing }
        assertEquals("driver" to "1", field("6002", "Driver_ID") to field("6002", "DeliveryStatus"))
    }

    @Test
    fun aManagerCancelsTheOrder() {
        signIn("manager")
        val activity = open("6002")
        click(activity, R.id.cancel_order)
        val dialog = dialogs().last() as android.app.AlertDialog
        // Returns the first EditText found depth-first in the tree, or null when there is none.
        fun edit(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText("Restaurant closed")
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        until { activity.isFinishing }
        // Cancelling stores status 10 with the typed text as cancel_reason.
        assertEquals("10" to "Restaurant closed", field("6002", "OrderStatus") to field("6002", "cancel_reason"))
    }
}
