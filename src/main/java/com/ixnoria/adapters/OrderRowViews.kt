/*
 * Compose views for one order row: a status header, a VIP badge, a money summary with a
 * battery-style delivery-time gauge, a per-status pack list and pack-count badges.
 * FinancialSummary and AvailableNumPacksView both read the shared PacksRepository.loadingState and
 * the PacksRepository.packsOrders map, which is keyed by orderNo. Of the two, only
 * AvailableNumPacksView calls repo.loadPacks. A pack order's summary in FinancialSummary is hidden
 * until that shared state reads SUCCESS, so it depends on a load started elsewhere.
 * FinancialSummary places BatteryOrderStatusIndicator beside its money rows.
 */
package com.ixnoria.adapters

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.DirectionsCarFilled
import androidx.compose.material.icons.filled.Paid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnoria.R
import com.ixnoria.activities.order_details.FinancialRowItem
import com.ixnoria.data.PacksRepository
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.models.Order
import com.ixnoria.ui.chat.coloredShadow
import com.ixnoria.ui.chat.theme.titleBoldStyle
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.launch

@Composable
fun OrderStatusText(order: Order) {
    // Accepted pack orders render nothing here. Every other order gets one row whose background is
    // the order's status colour.
    if (!order.isAcceptedPackOrder()) {
        Row(
            modifier = Modifier
                .padding(vertical = 0.dp)
                .background(colorResource(order.getStatusColor())),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The order number keeps its natural width. The status text after it takes the
            // remaining width through weight(1f), so long text wraps instead of pushing the number
            // out.
            Text(
                text = order.orderNo.toString(),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                style = titleSemiBoldStyle.copy(color = Color.White, fontSize = 17.sp)
            )

            //order status text
            Text(
                text =
                order.getRelativeOrderTime(LocalContext.current)
                        + " - " + order.getStatusText(LocalContext.current),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                style = titleBoldStyle.copy(color = Color.White, fontSize = 18.sp),
            )
        }

    }

}

/**
 * fillMaxSize followed by wrapContentSize(CenterEnd) lets the badge claim all space the parent
 * offers, then pins the small red label to the vertical centre of the end edge.
 */
@Composable
fun VIPCustomerBadge() {
    //vip badge
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .wrapContentSize(Alignment.CenterEnd)
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 0.dp)
                .background(Color(0xFFB00020), RoundedCornerShape(4.dp))
        ) {
            Text(
                text = stringResource(R.string.vip_customer),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color.White

            )
        }
    }
}


/**
 * Shows delivery charge, optional driver tip and final amount rows, with the delivery-time gauge
 * to their right. For pack orders the figures come from the shared packs cache when it has them.
 * Otherwise they come from formatting methods on the order.
 */
@ExperimentalAnimationApi
@Composable
fun FinancialSummary(order: Order) {
    val greenColor = colorResource(id = R.color.md_green_700)

    val context = LocalContext.current
    val applicationContext = context.applicationContext
    val repo = remember {
        PacksRepository(applicationContext)
    }
    val coroutineScope = rememberCoroutineScope()
    // Read through a delegate, so this composable recomposes whenever the shared loading state
    // changes.
    val networkState by PacksRepository.loadingState

    var showPackDetailsVM = false

    val isPackOrder = order.isPackOrder()
    // Non-pack orders are always shown. Pack orders appear, animated, once the shared load state
    // is SUCCESS.
    val showPackDetails = !isPackOrder || networkState == NetworkState.SUCCESS || showPackDetailsVM
    AnimatedVisibility(showPackDetails) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier =
                Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Show pack details if needed
                var deliveryCharges: String? = null
                var finalPrice: String? = null
                // For available pack orders, both totals are summed from the cached packs and
                // formatted with English grouping. For example, prices 1000 and 2500 give "3,500".
                // A missing cache entry gives "0". The sum of prices feeds the final total row and
                // the sum of fees feeds the delivery row.
                if (isPackOrder && order.isAvailablePackOrder()) {
                    val packs = PacksRepository.packsOrders[order.orderNo]
                    deliveryCharges =
                        NumberFormat.getNumberInstance(Locale.ENGLISH)
                            .format(packs?.sumOf { packOrder -> packOrder.price } ?: 0)
                    finalPrice =
                        NumberFormat.getNumberInstance(Locale.ENGLISH)
                            .format(packs?.sumOf { packOrder -> packOrder.fee } ?: 0)
                }

                // A null finalPrice means the values were not taken from the cache. The row then
                // falls back to the order's own pack fee total or delivery price.
                FinancialRowItem(
                    Icons.Default.DirectionsCarFilled,
                    finalPrice ?: if (isPackOrder) order.getTotalDeliveryPacksFee() else order.getDeliveryPrice(),
                    stringResource(id = R.string.delivery_charges),
                    MaterialTheme.typography.subtitle1.copy(color = greenColor)
                )

                //if driver tip available add row
                order.driverTip?.let {
                    // A null tip or a tip of zero or less adds no row.
                    if (it>0){
                        FinancialRowItem(
                            Icons.Default.AttachMoney,
                            order.getDriverTipFormatted(),
                            stringResource(id = R.string.driver_tip),
                            MaterialTheme.typography.subtitle1.copy(color = greenColor)
                        )
                    }
                }

                //final price and message to driver
                FinancialRowItem(
                    Icons.Default.Paid,
                    deliveryCharges ?: run {
                        // Pack orders use the packs total. Direct-payment orders whose status is
                        // not 3 show the direct payment amount. Status 3 direct payments and all
                        // other orders show the total with service fees. The label below follows
                        // the same branches, so only its message differs between those last two
                        // cases.
                        if (isPackOrder) order.getPacksTotalPrices()
                        else if (order.isDirectPayment() && order.getStatus() != 3) order.directPaymentAmount()
                        else if (order.isDirectPayment() && order.getStatus() == 3) order.getTotalPriceWithServiceFees()
                        else order.getTotalPriceWithServiceFees()
                    },
                    if (isPackOrder) stringResource(id = R.string.orders_total_price)
                    else if (order.isDirectPayment() && order.getStatus() != 3) order.directPaymentMessage(
                        LocalContext.current
                    )
                    else if (order.isDirectPayment() && order.getStatus() == 3) order.directPaymentCustomerMessage(
                        LocalContext.current
                    )
                    else order.finalPaymentMessage(LocalContext.current),

                    MaterialTheme.typography.subtitle1.copy(
                        color = greenColor,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // Sits in the same Row as the money column, so the gauge appears to its right,
            // top-aligned.
            BatteryOrderStatusIndicator(order)
        }
    }
}

/**
 * Draws a vertical bar whose filled height is 1 minus getRemainingDeliveryTimePercentage(),
 * clamped below at 0 but not above. A fill up to 0.25 is red (0.25 itself matches red first),
 * above that up to 0.5 is orange, and anything higher is green. For example, a return of 0.8 gives
 * 0.2, which is red and 0.2 × 60 = 12dp tall. A result of exactly 0 switches to a white bar with a
 * red border and shadow.
 */
@Composable
fun BatteryOrderStatusIndicator(
    order: Order,
    batteryHeight: Int=60,
    batteryWidth: Dp=20.dp,
    horizontalPadding:Dp= 4.dp
) {
    // Nothing is drawn unless the order has a claim time and a positive maximum duration.
    if (order.claimedAt != null && order.maxOrderDuration != null && order.maxOrderDuration!! > 0) {
        val timePercentageProgress = 1 - (order.getRemainingDeliveryTimePercentage())
        val timePercentageProgressFormat = max(0.0, timePercentageProgress)
        Log.i("BatteryStatusIndicator", "getRemainingDeliveryTime: $timePercentageProgressFormat")


        //battery color according to delivery time progress
        val batteryColor = when (timePercentageProgressFormat) {
            in 0.0..0.25 -> Color.Red
            in 0.25..0.5 -> Color(0xFFF79335)
            else -> Color.Green
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.CenterEnd)
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // outer battery part
            Box(
                modifier = Modifier
                    .rotate(180f)
                    .height(batteryHeight.dp)
                    .let {
                        // The frame is rotated 180 degrees, so the inner box, laid out at the
                        // frame's top start, shows at the bottom and the fill rises upward. At
                        // zero the frame gets a thin red border and red shadow; otherwise it gets
                        // a thicker grey border.
                        if (timePercentageProgressFormat == 0.0) {
                            it
                                .border(
                                    BorderStroke(1.dp, Color.Red),
                                    RoundedCornerShape(4.dp)
                                )
                                .coloredShadow(Color.Red, 0.2f, shadowRadius = 4.dp)
                        } else {
                            it.border(
                                BorderStroke(1.6.dp, Color(0xFFDFDFDF)),
                                RoundedCornerShape(4.dp)
                            )
                        }

                    }

            ) {
                // At zero, a full-height white box fills the frame in place of a zero-height fill.
                // That keeps the frame at its full battery size, because the frame has no width of
                // its own and takes its width from this inner box.
                if (timePercentageProgressFormat == 0.0) {
                    Box(
                        modifier = Modifier
                            .height(batteryHeight.dp)
                            .width(batteryWidth)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White)
                    )
                } else {
                    //inner battery aka inner progress part
                    Box(
                        modifier = Modifier
                            .height((timePercentageProgressFormat * batteryHeight).toFloat().dp)
                            .width(batteryWidth)
                            .clip(RoundedCornerShape(4.dp))
                            .background(batteryColor)
                    )
                }
            }

        }
    }
}

/**
 * Lists the order's packed orders grouped by status, one row per status showing how many orders
 * share it and that status's text. groupBy keeps the order in which each status is first seen.
 * When packedOrders is null, only the divider is drawn.
 */
@Composable
fun PackOverviewView(order: Order) {
    Box {
        //divider
        Divider()
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 8.dp
                ),
        ) {
            //group status
            val packedOrders = order.packedOrders
            packedOrders?.let {
                packedOrders.groupBy { it.getStatus() }.forEach { entry ->
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        //count
                        Text(
                            text = entry.value.size.toString(),
                            modifier = Modifier.padding(
                                horizontal = 8.dp,
                                vertical = 4.dp
                            ),
                            style = MaterialTheme.typography.h6
                        )

                        //status
                        Text(
                            text = entry.value.first().getStatusText(LocalContext.current),
                            modifier = Modifier.padding(
                                vertical = 4.dp
                            ),
                            style = MaterialTheme.typography.subtitle1
                        )

                    }
                }
            }
        }
    }
}

// Shows the number in bold like a badge
@Composable
fun NumPacksView(number: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .wrapContentSize(Alignment.Center)
    ) {
        Text(
            text = number.toString(),
            style = MaterialTheme.typography.h5
        )
    }
}

/**
 * Shows a spinner while packs load, then the cached pack count followed by "+", for example "3+"
 * for three packs. It is also the view that starts the load, through a repository instance kept
 * across recompositions by remember.
 */
@Composable
fun AvailableNumPacksView(order: Order) {
    val context = LocalContext.current
    val applicationContext = context.applicationContext
    val repo = remember {
        PacksRepository(applicationContext)
    }
    val coroutineScope = rememberCoroutineScope()
    val networkState by PacksRepository.loadingState
    var firstTimeLoad = remember { true }
    Log.i("AvailableNumPacksView", "networkState: $networkState")
    // The effect runs when the view enters composition and launches loadPacks(order) in the
    // composition's coroutine scope. Progress is reported through the shared loadingState rather
    // than a return value.
    LaunchedEffect(firstTimeLoad){
        if (firstTimeLoad) {
            coroutineScope.launch {
                repo.loadPacks(order)
                firstTimeLoad = false
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .wrapContentSize(Alignment.Center)
    ) {
        // Crossfade animates between states. On LOADING it shows the spinner. On SUCCESS and IDLE
        // it shows the count only if the cache has an entry for this order. Any other state
        // renders nothing.
        Crossfade(networkState) { netState ->
            if (netState == NetworkState.LOADING) {
                CircularProgressIndicator()
            } else if (netState == NetworkState.SUCCESS) {
                val packs = PacksRepository.packsOrders[order.orderNo]
                if (packs != null) Text(
                    text = "${packs.size}+",
                    style = MaterialTheme.typography.h5
                )
            } else if (netState === NetworkState.IDLE) {
                // In the IDLE state a count appears only when an earlier load already filled the
                // cache for this orderNo.
                if (PacksRepository.packsOrders[order.orderNo] != null) {
                    val packs = PacksRepository.packsOrders[order.orderNo]
                    Text(
                        text = "${packs?.size}+",
                        style = MaterialTheme.typography.h5
                    )

                }
            }
        }
    }

}
