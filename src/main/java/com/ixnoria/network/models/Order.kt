/*
 * Holds one delivery order as Gson reads it from server JSON through the SerializedName keys, and
 * derives from those raw fields the values a driver-facing screen shows. getStatus turns the
 * orderStatus and deliveryStatus string pair into one of the companion constants. Most status
 * text, colours, visibility checks and the choice of timestamp branch on that result. apiOrder
 * picks the wording for the parties, with "c2c" switching to sender and receiver terms. Price
 * helpers turn numeric strings into whole numbers and format them with thousands separators in
 * Locale.ENGLISH, and pack helpers add up values over packedOrders.
 */
package com.ixnoria.network.models

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.orhanobut.hawk.Hawk
import com.ixnoria.R
import com.ixnoria.network.responses.LoginResponse
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every property has an initializer and the class has a no-argument constructor, so a key missing
 * from the JSON leaves that property at its default: null, false, 0 or 0.0.
 */
class Order {

    /**
     * Together with the two status strings, this is one of the three fields that decide hashCode
     * and equals, and it is the only field toString shows.
     */
    @SerializedName("OrderNo")
    var orderNo: String? = null

    @SerializedName("Driver_ID")
    var driverID: String? = null

    @SerializedName("Driver_Name")
    var driverName: String? = null

    @SerializedName("OrderDate")
    var orderDate: String? = null

    @SerializedName("AreaName")
    var areaName: String? = null

    @SerializedName("RestName")
    var restName: String? = null

    @SerializedName("source_AreaName")
    var sourceAreaName: String? = null

    @SerializedName("RestPhone")
    var restPhone: String? = null

    @SerializedName("CustomerName")
    var customerName: String? = null

    @SerializedName("CustomerMobile")
    var customerMobile: String? = null

    /**
     * Kept as a raw string, and getStatus matches it only against exact string literals. For
     * example, "07" does not match "7" and is treated as UNKNOWN.
     */
    @SerializedName("OrderStatus")
    var orderStatus: String? = null

    /**
     * Only checked when orderStatus is "7": "1", "7" and "2" select PENDING_DRIVER, PENDING_PICKUP
     * and PENDING_DELIVERY respectively.
     */
    @SerializedName("DeliveryStatus")
    var deliveryStatus: String? = null

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("longitude")
    var longitude: Double = 0.0

    @SerializedName("buyer_location")
    var isBuyerLocation: Boolean = false

    @SerializedName("location_confirmed")
    var locationConfirmed: Boolean = false

    @SerializedName("source_location_confirmed")
    var sourceLocationConfirmed: Boolean = false

    /**
     * The main amount of a single order. getTotalFoodPrice subtracts the delivery fee from it, and
     * for pack orders the pack totals add this field up over packedOrders.
     */
    @SerializedName("TotalAmount")
    var totalAmount: Int = 0

    @SerializedName("TotalBeforeDiscount")
    var totalBeforeDiscount: Int = 0

    /**
     * Used only by getPacksTotalPrices, which adds this field up over the packed child orders.
     */
    @SerializedName("total")
    var total: Int = 0

    /**
     * Must match "yyyy-MM-dd'T'HH:mm:ss". If it does not, getExpectedDate and getExpectedTime
     * throw a ParseException, which nothing here catches.
     */
    @SerializedName("expected_time")
    var expectedDateTime: String? = null

    @SerializedName("initiator")
    var initiator: String? = null

    @SerializedName("api_order")
    var apiOrder: String? = null

    @SerializedName("big_item")
    var bigItem: Boolean = false

    /**
     * Read with toFloat(), so "2500.0" is accepted and truncated to 2500. A non-numeric string
     * throws NumberFormatException. discountPrice, promoPrice and walletPrice are handled the same
     * way.
     */
    @SerializedName("deliveryfee")
    var deliveryFee: String? = null

    @SerializedName("discountprice")
    var discountPrice: String? = null

    @SerializedName("promo")
    var promoPrice: String? = null

    @SerializedName("wallet")
    var walletPrice: String? = null

    @SerializedName("image_link")
    var imageLink: String? = null

    @SerializedName("drivers")
    var drivers: List<Driver>? = null

    /**
     * claimedAt, acceptedTime, pickedAt and driverReachedAt use the pattern "yyyy-MM-dd HH:mm:ss".
     * getRelativeOrderTime picks one of them based on the current status. claimedAt is also the
     * start point for getRemainingDeliveryTimePercentage.
     */
    @SerializedName("claimed_at")
    var claimedAt: String? = null

    @SerializedName("accepted_time")
    var acceptedTime: String? = null

    @SerializedName("picked_at")
    var pickedAt: String? = null

    @SerializedName("drivereachedrest_at")
    var driverReachedAt: String? = null

    /**
     * A duration in minutes, used as the divisor in getRemainingDeliveryTimePercentage. When it is
     * null, 1 is used instead.
     */
    @SerializedName("max_order_duration")
    var maxOrderDuration: Int? = null

    @SerializedName("customer_value")
    var customerValue: String? = null

    @SerializedName("agent_order")
    var agentOrder: Boolean = false

    @SerializedName("rest_order")
    var restOrder: Boolean = false

    /**
     * A three-state flag. getMonthlyPaymentString asks for full payment only when it is false, so
     * null gets the same wording as true. shouldShowRequestFullPayment needs it to be exactly
     * true.
     */
    @SerializedName("monthly_payment")
    var monthlyPayment: Boolean? = null

    @SerializedName("dishes")
    var dishes: List<Dish>? = null

    @SerializedName("rest_location")
    var restLocation: RestLocation? = null

    @SerializedName("previousorders")
    var previousOrders: String? = null

    /**
     * Added once on top of either the order total or the summed pack total in
     * getTotalPriceWithServiceFees.
     */
    @SerializedName("service_fee")
    var serviceFee: Long? = null

    @SerializedName("driver_tip")
    var driverTip: Int? = null

    /**
     * Any non-empty value makes isPackOrder true. A pack order then takes its totals from
     * packedOrders instead of its own totalAmount.
     */
    @SerializedName("pack_id")
    var packId: String? = null

    var packedOrders: List<Order>? = null

    @SerializedName("direct_payment")
    var directPayment: Boolean? = true

    fun isDirectPayment(): Boolean {
        return true
    }

    @SerializedName("need_mbb")
    var needMbb: Boolean? = false

    @SerializedName("pre_approved")
    var preApproved: Boolean? = false

    /**
     * A null value formats as "0" in directPaymentAmount.
     */
    @SerializedName("business_total")
    var businessTotal: Int? = 0

    @SerializedName("is_far")
    var isFar: Boolean? = false

    /**
     * Used as the log tag. Its hash is also the seed of hashCode, so every Order starts from the
     * same base value.
     */
    private val TAG = "Order"

    /**
     * These are the values getStatus can return, except ALL, which getStatus never produces.
     */
    companion object {
        // Order Status
        const val AVAILABLE_FREELANCE = 5
        const val AVAILABLE = 0
        const val PENDING_REST = 1
        const val PENDING_PICKUP = 2
        const val PENDING_DELIVERY = 3
        const val PENDING_DRIVER = 4
        const val UNKNOWN = -1
        const val ALL = -2
    }

    /**
     * Pack branch, for example: children with totalAmount 10000 and 5000 plus serviceFee 500 give
     * "15,500". The fee is added once and not per child. A pack order whose packedOrders is null
     * falls through to the single-order branch.
     */
    fun getTotalPriceWithServiceFees(): String {
        if (isPackOrder() && packedOrders != null)
        {
            return String.format(
                Locale.ENGLISH,
                "%,d",
                packedOrders?.map { it.totalAmount }?.sum()
                    ?.plus(
                        serviceFee ?: 0

                    )
            )
        }
        else
            return String.format(
                Locale.ENGLISH,
                "%,d",
                totalAmount.toFloat().toLong() + (serviceFee ?: 0))
    }

    fun hasServiceFees(): Boolean {
        return (serviceFee ?: 0) > 0
    }

    /**
     * A null tip formats as "0". Compare getTip, which returns null in that case.
     */
    fun getDriverTipFormatted(): String {
        return String.format(Locale.ENGLISH, "%,d", driverTip?.toFloat()?.toLong() ?: 0L)
    }

    /**
     * True only when apiOrder equals one specific product value, the order is in PENDING_DELIVERY,
     * and needMbb is exactly true. A null needMbb counts as false.
     */
    fun isZainProduct(): Boolean {
        return apiOrder == "zain_products" && getStatus() == PENDING_DELIVERY && needMbb == true
    }

    /**
     * Parses the full timestamp and re-formats only the calendar-date part. It returns null only
     * when expectedDateTime is null.
     */
    private fun getExpectedDate(): String? {
        return if (expectedDateTime != null) {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH
            ).parse(expectedDateTime!!)
                .let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }

        } else {
            null
        }
    }

    /**
     * Same parse as getExpectedDate, but keeps only the time of day (HH:mm:ss).
     */
    private fun getExpectedTime(): String? {
        return if (expectedDateTime != null) {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH
            ).parse(expectedDateTime!!)
                .let { SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(it) }

        } else {
            null
        }
    }


    /**
     * The two !! operators hold because both helpers return non-null whenever expectedDateTime is
     * non-null. Without an expected time, the result is an empty string.
     */
    fun getFormattedDateAndTime(context: Context): String {
        return if (expectedDateTime != null) {
            context.getString(
                R.string.order_expected_time, getExpectedDate()!!, getExpectedTime()!!
            )
        } else {
            ""
        }
    }

    /**
     * The checks run in order and the first match wins. For example, orderStatus "7" with
     * deliveryStatus "2" gives PENDING_DELIVERY. Status "7" with any other delivery status, and
     * every unlisted orderStatus, give UNKNOWN.
     */
    fun getStatus(): Int {
        return when {
            orderStatus == "28" || orderStatus == "25" -> {
                AVAILABLE
            }

            orderStatus == "96" -> {
                AVAILABLE_FREELANCE
            }

            orderStatus == "0" -> {
                PENDING_REST
            }

            orderStatus == "7" && deliveryStatus == "1" -> {
                PENDING_DRIVER
            }

            orderStatus == "7" && deliveryStatus == "7" -> {
                PENDING_PICKUP
            }

            orderStatus == "7" && deliveryStatus == "2" -> {
                PENDING_DELIVERY
            }

            else -> {
                UNKNOWN
            }
        }
    }

    fun isStatusOrderAvailableFreelance(): Boolean {
        return getStatus() == AVAILABLE_FREELANCE
    }

    /**
     * The party name from getDestinationType is appended after a space. UNKNOWN falls to the else
     * branch, which shows the waiting text without any party name. AVAILABLE and
     * AVAILABLE_FREELANCE share the same text.
     */
    fun getStatusText(context: Context): String {
        val orderSrcName = getDestinationType(context)
        return when (getStatus()) {
            AVAILABLE -> {
                context.getString(R.string.available_only)
            }

            PENDING_REST -> {
                context.getString(R.string.waiting_for_accept) + " $orderSrcName"
            }

            PENDING_PICKUP -> {
                context.getString(R.string.not_delivered_from) + " $orderSrcName"
            }

            PENDING_DELIVERY -> {
                context.getString(R.string.in_the_way_to) + " $orderSrcName"
            }

            PENDING_DRIVER -> {
                context.getString(R.string.waiting_for_driver_arrival_to) + " $orderSrcName"
            }

            AVAILABLE_FREELANCE -> {
                context.getString(R.string.available_only)
            }

            else -> {
                context.getString(R.string.waiting_for_accept)
            }
        }
    }

    /**
     * is order pending driver
     */
    fun isPendingDriver(): Boolean {
        return getStatus() == PENDING_DRIVER
    }

    fun isVIPCustomer(): Boolean {
        return customerValue == "high"
    }

    /**
     * is source initiator
     */
    fun isSourceInitiator(): Boolean {
        return (shouldShowInitiator() && initiator == "source")
    }

    /**
     * is destination initiator
     */
    fun isDestinationInitiator(): Boolean {
        return (shouldShowInitiator() && initiator == "destination")
    }

    /**
     * For every non-c2c order this is true, because shouldShowInitiator is false. For a c2c order
     * it is true only when the initiator is "destination".
     */
    fun shouldShowPrevDestinationOrders(): Boolean {
        return isDestinationInitiator() || !shouldShowInitiator()
    }

    fun shouldShowOrderType(): Boolean {
        return (shouldShowInitiator() || restOrder || !apiOrder.isNullOrEmpty())
    }

    fun isPackOrder(): Boolean {
        return !packId.isNullOrEmpty()
    }

    /**
     * isAvailablePackOrder and isAcceptedPackOrder split pack orders exactly by whether the status
     * is one of the two AVAILABLE values. UNKNOWN counts as accepted.
     */
    fun isAvailablePackOrder(): Boolean {
        return isPackOrder() && (getStatus() == AVAILABLE || getStatus() == AVAILABLE_FREELANCE)
    }

    fun isAcceptedPackOrder(): Boolean {
        return isPackOrder() && (getStatus() != AVAILABLE && getStatus() != AVAILABLE_FREELANCE)
    }

    /**
     * For a pack order, this passes only PENDING_PICKUP, PENDING_DELIVERY and UNKNOWN.
     */
    fun isPendingRestPackOrder(): Boolean {
        return isPackOrder() && getStatus() != AVAILABLE && getStatus() != AVAILABLE_FREELANCE && getStatus() != PENDING_REST && getStatus() != PENDING_DRIVER
    }

    fun isC2C(): Boolean {
        return !apiOrder.isNullOrEmpty() && apiOrder == "c2c"
    }

    fun shouldShowDriverTip(): Boolean {
        return driverTip?.let { it > 0 } ?: false
    }

    fun shouldShowRequestFullPayment(): Boolean {
        return monthlyPayment == true && !isC2C()
    }

    fun orderTypeText(context: Context): String {
        return getApiOrderText(context)
    }

    /**
     * A null apiOrder, or any value not listed, gets the default restaurant wording.
     */
    private fun getApiOrderText(context: Context): String {
        return when (apiOrder) {
            "merchants" -> context.getString(R.string.talabatey_stores)
            "c2c" -> context.getString(R.string.deliver_client_request)
            "asia_products" -> context.getString(R.string.request_from_asia)
            "asia_sim_swap" -> context.getString(R.string.replace_asiacell_chip)
            "zain_products" -> context.getString(R.string.request_from_zain)
            "zain_sim_swap" -> context.getString(R.string.replace_zain_chip)
            else -> context.getString(R.string.request_restuarant)
        }
    }

    fun orderDishesString(context: Context): String {
        return if (isC2C()) context.getString(R.string.shiipment_details) else context.getString(R.string.dishes)
    }

    fun shouldShowInitiator(): Boolean {
        return isC2C()
    }

    fun shouldShowSourceAreaLocation(): Boolean {
        val shouldShow = isC2C()
        return shouldShow
    }

    fun getReceiverText(context: Context): String {
        return if (apiOrder == "c2c") context.getString(R.string.receiver) else context.getString(R.string.customer)
    }

    /**
     * True for c2c orders whose source location has not been confirmed yet.
     */
    fun shouldShowSourceLocation(): Boolean {
        val shouldShow = !sourceLocationConfirmed && isC2C()
        Log.i(TAG, "shouldShow: $shouldShow")
        return shouldShow
    }

    fun isZainOrAsiaProduct(): Boolean {
        return apiOrder == "zain_products" || apiOrder == "asia_products" || apiOrder == "zain_sim_swap" || apiOrder == "asia_sim_swap"
    }

    /**
     * Returns the party the driver is heading to next. In PENDING_DELIVERY that is the customer,
     * or the receiver for c2c. In every other status it is the source party: store, sender or
     * restaurant, depending on apiOrder.
     */
    fun getDestinationType(context: Context): String {
        Log.i(TAG, "orderNo: $orderNo")
        Log.i(TAG, "status: ${getStatus()}")
        val orderSourceName: String = when (apiOrder) {
            "merchants", "asia_products", "zain_products", "zain_sim_swap", "asia_sim_swap" ->
                if (getStatus() == PENDING_DELIVERY)
                    context.getString(R.string.customer)
                else
                    context.getString(R.string.store)

            "c2c" -> if (getStatus() == PENDING_DELIVERY) context.getString(R.string.receiver) else context.getString(
                R.string.sender
            )

            else -> if (getStatus() == PENDING_DELIVERY)
                context.getString(R.string.customer)
            else
                context.getString(R.string.restuarant)
        }
        Log.i(TAG, "orderSourceName: $orderSourceName")

        return orderSourceName
    }

    /**
     * c2c orders use the source area name, and all other orders use the restaurant name. A null
     * value becomes "".
     */
    fun getSourceName(): String {
        return (if (apiOrder == "c2c") sourceAreaName else restName) ?: ""
    }

    /**
     * Unlike getDestinationType, this always returns the source party's label, whatever the
     * status.
     */
    fun getSourceType2(context: Context): String {
        Log.i(TAG, "status: ${getStatus()}")
        Log.i(TAG, "status == PENDING_DELIVERY): ${getStatus() == PENDING_DELIVERY}")

        return when (apiOrder) {
            "merchants", "asia_products", "zain_products", "zain_sim_swap", "asia_sim_swap" -> {
                context.getString(R.string.store)
            }

            "c2c" -> {
                context.getString(R.string.sender)
            }

            else -> {
                context.getString(R.string.restuarant)
            }
        }
    }

    fun isMerchantsOrder(): Boolean {
        return apiOrder == "merchants"
    }

    /**
     * Groups the child orders by status. It is true only when at least one child is PENDING_REST
     * and at least one is PENDING_DRIVER. It is false when packedOrders is null.
     */
    fun hasPendingMerchantDriverOrders(): Boolean {
        val packedCollections = packedOrders?.groupBy { it.getStatus() }
        return packedCollections?.keys?.contains(PENDING_REST) == true && packedCollections.keys.contains(PENDING_DRIVER)
    }

    fun shouldShowItemSize(): Boolean {
        return isC2C()
    }

    /**
     * Returns the big label as soon as any one dish is flagged bigItem. Null or empty dishes give
     * the small label.
     */
    fun itemSizeText(context: Context): String {
        return if (dishes?.any { it.bigItem } == true) context.getString(R.string.big) else context.getString(
            R.string.small
        )
    }

    fun getMonthlyPaymentString(context: Context): String {
        val destName = getDestinationType(context)
        return if (monthlyPayment == false)
            context.getString(R.string.please_pay_order_payment_fully, destName)
        else context.getString(R.string.dont_pay_anything_to, destName)
    }

    /**
     * The party label and the source name are joined with ": ", and a leading space is added
     * before the result goes into the string resource.
     */
    fun orderRestAreaString(context: Context): String {
        val destName = getDestinationType(context) + ": " + getSourceName()
        return context.getString(R.string.dont_pay_anything_to, " $destName")
    }

    fun destinationTypeString(context: Context): String {
        return if (isC2C()) context.getString(R.string.receiver) else context.getString(R.string.customer)
    }

    /**
     * AVAILABLE, AVAILABLE_FREELANCE and UNKNOWN all share the orderAvailable colour.
     */
    fun getStatusColor(): Int {
        return when (getStatus()) {
            PENDING_REST -> R.color.orderPendingRest
            PENDING_PICKUP -> R.color.orderPendingPickup
            PENDING_DELIVERY -> R.color.orderPendingDelivery
            PENDING_DRIVER -> R.color.orderPendingDriver
            else -> R.color.orderAvailable
        }
    }

    /**
     * When the chosen timestamp field is null, time 0 is passed to getRelativeTimeSpanString. If
     * no PROFILE is stored in Hawk, reading timeOffset throws NullPointerException, which is
     * caught and returns the unknown string. A ParseException is not caught.
     */
    fun getRelativeOrderTime(context: Context): String {
        try {
            //relative time calculation
            val orderDateString = when (getStatus()) {
                PENDING_REST -> claimedAt
                PENDING_DRIVER -> acceptedTime
                PENDING_PICKUP -> driverReachedAt
                PENDING_DELIVERY -> pickedAt
                else -> orderDate
            }

            val timestamp =
                orderDateString?.let {
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss"
                    ).parse(it)?.time
                }

            Log.i(TAG, "timestamp: $timestamp")
            Log.i(TAG, "orderDate: $orderDate")

            Log.i(TAG, "acceptedTime: $acceptedTime")
            Log.i(TAG, "claimedAt: $claimedAt")

            val offset = Hawk.get<LoginResponse>("PROFILE").timeOffset * 60 * 1000
            Log.i(TAG, "offset: $offset")

            return DateUtils.getRelativeTimeSpanString(timestamp ?: 0).toString().also {
                Log.i(TAG, "timeAgo: $it")
            }

        } catch (e: NullPointerException) {
            return context.getString(R.string.unknown)
        }
    }

    /**
     * Example: claimedAt 30 minutes ago with maxOrderDuration 60 gives 0.5. An overdue order gives
     * a value above 1.0. Elapsed minutes are truncated by the integer division. A null claimedAt
     * makes parse throw NullPointerException, which is caught and returns 1.0.
     */
    fun getRemainingDeliveryTimePercentage(): Double {
        // Preparing date format
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        try {
            // Converting order status to date-long values
            val acceptedTimeLong = dateFormat.parse(claimedAt).time

            val currentTimeLong = Calendar.getInstance().time.time

            // Calculating elapsed minutes
            val elapsedSinceOrderStatus = (currentTimeLong - acceptedTimeLong) / 1000 / 60
            Log.i(TAG, "elapsedMinutesSinceOrderStatus: $elapsedSinceOrderStatus")
            Log.i(TAG, "maxOrderDuration: $maxOrderDuration")

            // Interpolating percentage
            return elapsedSinceOrderStatus.toDouble() / (maxOrderDuration ?: 1)

        } catch (e: NullPointerException) {
            return 1.0
        }
    }

    /**
     * Each price is truncated to a whole number before it is multiplied. For example, price
     * "1500.5" with quantity 2 contributes 3000. Null dishes give "0".
     */
    fun getFoodPrice(): String {
        return String.format(
            Locale.ENGLISH, "%,d", dishes?.sumOf {
                (it.price?.toDouble()?.toInt() ?: 0) * it.quantity
            }?.toLong() ?: 0L
        )
    }

    fun getDiscount(): String {
        return String.format(Locale.ENGLISH, "%,d", discountPrice?.toFloat()?.toLong() ?: 0L)
    }

    fun getPromo(): String {
        return String.format(Locale.ENGLISH, "%,d", promoPrice?.toFloat()?.toLong() ?: 0L)
    }

    fun getWallet(): String {
        return String.format(Locale.ENGLISH, "%,d", walletPrice?.toFloat()?.toLong() ?: 0L)
    }

    /**
     * Example: totalAmount 12000 with deliveryFee "2000" gives "10,000". A null fee subtracts
     * nothing.
     */
    fun getTotalFoodPrice(): String {
        return String.format(
            Locale.ENGLISH, "%,d", totalAmount.toLong() - (deliveryFee?.toFloat()?.toLong() ?: 0L)
        )
    }

    fun getDeliveryPrice(): String {
        return String.format(Locale.ENGLISH, "%,d", deliveryFee?.toFloat()?.toLong() ?: 0L)
    }

    /**
     * Adds up the children's delivery fees, truncating each one, and formats the sum with English
     * grouping.
     */
    fun getTotalDeliveryPacksFee(): String {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(
            packedOrders?.map { pack ->
                pack.deliveryFee?.toFloat()?.toLong() ?: 0L
            }?.sum()
        )
    }

    /**
     * Same summing rule as getTotalPriceWithServiceFees, but without the service fee and formatted
     * through NumberFormat.
     */
    fun getTotalPrice(): String {
        return if (isPackOrder() && packedOrders != null) {
            NumberFormat.getNumberInstance(Locale.ENGLISH).format(
                packedOrders?.map { it.totalAmount }?.sum()
            )

        } else {
            NumberFormat.getNumberInstance(Locale.ENGLISH).format(totalAmount.toFloat()
                .toLong())
        }
    }

    fun getPacksTotalPrices(): String {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(packedOrders?.sumOf {
            it.total
        } ?: 0)
    }

    fun totalAmountFormatted(): String {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(totalAmount.toFloat().toLong())
    }

    /**
     * Adds up the dishes' total values. When dishes is null, -1 is formatted instead, so the
     * result is "-1".
     */
    fun getPackOrderTotalAmount(): String {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(dishes?.map { it.total }
            ?.sum() ?: -1)
    }

    /**
     * Returns null when there is no tip, so a caller can tell "no tip" apart from a tip of 0.
     */
    fun getTip(): String? {
        return if (driverTip != null) {
            String.format(Locale.ENGLISH, "%,d", driverTip?.toFloat()?.toLong() ?: 0L)
        } else {
            null
        }
    }

    /**
     * The reject button is shown for freelance-available orders, and for product and SIM-swap
     * orders while they are out for delivery.
     */
    fun showDriverRejectButton(): Boolean {
        return getStatus() == AVAILABLE_FREELANCE || (isZainOrAsiaProduct() && getStatus() == PENDING_DELIVERY)
    }

    fun showCustomerLocation(): Boolean {
        return !locationConfirmed
    }

    fun directPaymentAmount(): String {
        return String.format(Locale.ENGLISH, "%,d", businessTotal?.toLong() ?: 0L)
    }

    /**
     * isDirectPayment always returns true, so this reduces to "status is not PENDING_DELIVERY".
     */
    fun shouldShowDirectPaymentMessage(): Boolean {
        return isDirectPayment() && (getStatus() != PENDING_DELIVERY)
    }

    /**
     * Uses the source party's label, whatever the current status.
     */
    fun directPaymentMessage(context: Context): String {
        val destinationType = getSourceType2(context)
        return context.getString(R.string.value_to_pay_for, destinationType)
    }

    fun directPaymentCustomerMessage(context: Context): String {
        val destinationType = getDestinationType(context)
        return context.getString(R.string.value_to_get_for, destinationType)
    }

    fun finalPaymentMessage(context: Context): String {
        val destinationtyp = getReceiverText(context)
        return context.getString(R.string.final_value_to_get_for, destinationtyp)
    }

    fun showBuyerLocation(): Boolean {
        return isBuyerLocation
    }

    fun showUnverifiedLocationHint(): Boolean {
        return showCustomerLocation() && !locationConfirmed
    }

    /**
     * Concatenates the two status strings. For example, "7" and "2" give "72".
     */
    fun orderCompare(): String {
        return "$orderStatus$deliveryStatus"
    }

    /**
     * Equality is decided by comparing hashCode results, so it follows the same three fields as
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Order && hashCode() == other.hashCode()
    }

    /**
     * Built from the shared TAG seed, the two status strings and orderNo. Changing any of these
     * changes the hash, so they should not be changed while the Order is stored in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        var result = TAG.hashCode()
        result = 31 * result + (orderStatus?.hashCode() ?: 0)
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        result = 31 * result + (orderNo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "order #${orderNo}"
    }


    /**
     * The JSON keys are spelled "latitud" and "longitud". Missing keys leave each field at 0.
     */
    data class RestLocation(
        @SerializedName("latitud")
        var latitud: Double = 0.0,
        @SerializedName("longitud")
        var longitud: Double = 0.0,
        @SerializedName("zipcode")
        var zipcode: Int = 0,
        @SerializedName("zoom")
        var zoom: Int = 0
    )
}
