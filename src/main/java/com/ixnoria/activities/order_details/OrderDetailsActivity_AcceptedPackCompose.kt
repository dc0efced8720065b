/*
 * Shows a driver's accepted orders as a searchable list grouped by status, plus two helpers that
 * turn a status number into display or request text. SearchView writes into a TextFieldValue state
 * owned by AcceptedPacksListView. The list filters packedOrders by that text, groups the matches
 * by getStatus(), and draws a header and a card per order in each group. In the status 2 group, a
 * select-all toggle, per-order checkboxes and the header button all share one checked-orders list.
 * Tapping a card toggles AcceptedOrderItem, which shows the order's details.
 */
package com.ixnoria.activities.order_details

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnoria.R
import com.ixnoria.network.models.Order
import com.ixnoria.ui.chat.Keyboard
import com.ixnoria.ui.chat.keyboardAsState
import com.ixnoria.ui.chat.theme.titleBoldStyle

/**
 * Builds the action label for an order's current status, inserting the destination name from
 * getDestinationType into each status-specific string resource.
 */
fun driverActionText(context: Context, order: Order): String {
    val destinationName = order.getDestinationType(context)
    // Statuses 1 to 4 each pick their own resource formatted with the destination name, for
    // example status 2 gives the pickup text for that destination.
    return when (order.getStatus()) {
        1 -> context.getString(R.string.pending_rest_approval, destinationName)
        2 -> context.getString(R.string.order_pickup_rest, destinationName)
        3 -> context.getString(R.string.order_customer_delivery, destinationName)
        4 -> context.getString(R.string.arrived_to_rest, destinationName)
        // Statuses 0 and 5 share one label that takes no destination argument, so destinationName
        // is fetched but unused for them.
        0, 5 -> context.getString(R.string.order_accept)
        else -> {
            "حالة غير معروفة"
        }
    }
}


/**
 * Maps a status number to a fixed English token: 2 gives "Picked", 3 "Delivered" and 4
 * "DriverReachedResturant". Any other value, 0 and 1 included, falls through to the same
 * hard-coded fallback literal used by driverActionText.
 */
fun driverMethod(status: Int): String {
    return when (status) {
        2 -> "Picked"
        3 -> "Delivered"
        4 -> "DriverReachedResturant"
        else -> {
            "حالة غير معروفة"
        }
    }
}


/**
 * Single-line search field whose text lives in the caller's state, so typing here refilters the
 * caller's list. Its placeholder changes with the keyboard: while the keyboard is open it shows
 * the search hint, otherwise it shows the packed-orders label with numOrders appended, for example
 * ": 7".
 */
@Composable
@ExperimentalComposeUiApi
fun SearchView(numOrders: Int,state: MutableState<TextFieldValue>) {
    // May be null when no software keyboard controller is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Observed so the placeholder recomposes when the keyboard opens or closes.
    val keyboardStatus: State<Keyboard>  = keyboardAsState()

    TextField(
        value = state.value,
        onValueChange = { value ->
            state.value = value
        },
        modifier = Modifier
            .fillMaxWidth(),
        textStyle = TextStyle(color = androidx.compose.ui.graphics.Color.Black, fontSize = 18.sp),
        placeholder = {
            if (keyboardStatus.value == Keyboard.Opened)
                Text(
                    text = stringResource(R.string.search_in_orders),
                    style = MaterialTheme.typography.subtitle1
                )
            else
                Text(
                    text = stringResource(R.string.packed_orders) + ": "+numOrders,
                    style = titleBoldStyle
                )
        },

        trailingIcon = {
            if (state.value != TextFieldValue("")) {
                // Shown only while the field differs from an empty TextFieldValue. Clicking it
                // resets the shared state, so the caller's filter matches on empty text again.
                IconButton(
                    onClick = { state.value = TextFieldValue("") }
                ) {
                    ComposableSingletonsOrderDetailsActivityAcceptedPackCompose.lambda_1()
                }
            } else {
                // Shown when the field is empty; it is decorative and has no click handler.
                Icon(
                    imageVector = Icons.Default.Search, contentDescription = "search",
                    modifier = Modifier
                        .padding(15.dp)
                        .size(24.dp)
                )
            }
        },

        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,

        colors =
        TextFieldDefaults.textFieldColors(
            textColor = androidx.compose.ui.graphics.Color.Black,
            backgroundColor = androidx.compose.ui.graphics.Color.Transparent,

            cursorColor = androidx.compose.ui.graphics.Color.Black,

            focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
            unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
            disabledIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
            leadingIconColor = androidx.compose.ui.graphics.Color.Black,

            trailingIconColor = androidx.compose.ui.graphics.Color.Black,
        )
    )

}

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun AcceptedPacksListView(packedOrders: List<Order>) {
    // Tag for the log call made each time the list column recomposes.
    val TAG = "AcceptedPackCompose"
    val context = LocalContext.current
    val textColor = Color(0xFF303F9F)
    // Owned here and passed to SearchView. Every read of searchText.value.text below recomposes
    // the list when the user types.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    var backGroundColor = Color(0xFFECECEC)
    // Scope that outlives single recompositions, handed to LaunchDriverRequestLambda so the
    // request it starts is not tied to one frame.
    val csContext = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp)) {

            // The count shown is the unfiltered total, not the number of orders that match the
            // search.
            SearchView(numOrders = packedOrders.size, state = searchText)

        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .background(backGroundColor)
            ,

            contentAlignment = Alignment.TopStart

        ) {

            Column (
                modifier=Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp))
            {

                // Runs on every recomposition of this column, so it logs once per keystroke and
                // once per state change inside the list.
                Log.i(TAG, "searchText.value.text: " + searchText.value.text)
                // An order matches if mobile or area contains the text case-sensitively, or the
                // name contains it ignoring case. A null field never matches because of the ==
                // true check. With empty text, contains("") is true, so every order with at least
                // one of the three fields set is kept, and an order with all three null is hidden.
                val filteredList = packedOrders.filter { order ->
                    order.customerMobile?.contains(searchText.value.text) == true ||
                            order.areaName?.contains(searchText.value.text) == true ||
                            order.customerName?.lowercase()
                                ?.contains(searchText.value.text.lowercase()) == true
                }
                // With no match, the not-found message below replaces the whole list.
                if (filteredList.isNotEmpty()) {

                    /// Group order items by status ////
                    val groupedOrders = filteredList.groupBy { order -> order.getStatus() }
                    // groupBy keeps the order in which statuses first appear in filteredList, so
                    // groups follow the input order, not the status numbers.
                    groupedOrders.forEach { (status, ordersByStatus) ->
                        var isOrdersInStatusPickedUp = status==2
                        // This list is remembered per group status. It is shared by the header
                        // button and every checkbox in the group.
                        var listOfCheckedOrders = remember(status) { mutableStateListOf<Order>() }
                        // Keyed by status like the checked list. It starts true only for the
                        // status 2 group, so that group begins fully selected once the order
                        // effects below run.
                        var checkAll =remember(status){ mutableStateOf( isOrdersInStatusPickedUp) }

                        Box(
                            modifier = Modifier
                                .padding(top = 10.dp)
                        ) {}
                        Row(){

                            // The select-all toggle exists only for status 2; flipping checkAll
                            // re-runs every order's LaunchedEffect in this group.
                            if (isOrdersInStatusPickedUp)
                                IconButton(
                                    onClick = {
                                        checkAll.value = !checkAll.value
                                    }
                                ) {
                                    ComposableSingletonsOrderDetailsActivityAcceptedPackCompose.lambda_2()
                                }

                            // Fades over 600 ms between the status title (nothing checked) and the
                            // request button (at least one order checked). Because the status 2
                            // group starts with checkAll true, it usually opens showing the
                            // button.
                            Crossfade(targetState =listOfCheckedOrders.isNotEmpty(), animationSpec = tween(600)) {

                                if (!it) {
                                    // first() cannot throw here because groupBy never yields an
                                    // empty group.
                                    var statusText = ordersByStatus.first().getStatusText(context)
                                    Text(
                                        text = statusText,
                                        modifier = Modifier
                                            .padding(horizontal = if (!isOrdersInStatusPickedUp) 16.dp else 0.dp,vertical = 8.dp),
                                        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                                    )
                                }

                                else {
                                    Row() {

                                        // Receives the live checked list and this group's status,
                                        // so the request covers the orders checked at click time.
                                        // ButtonTextLambda is built from the whole group and
                                        // invoked with this RowScope as receiver.
                                        Button(
                                            onClick = LaunchDriverRequestLambda(csContext, context, status,listOfCheckedOrders),
                                            modifier = Modifier.padding(bottom = 8.dp),
                                        ) { ButtonTextLambda(context,ordersByStatus)(this) }
                                    }

                                }
                            }

                        }



                        // Per-order state is remembered by position inside the loop, so show and
                        // isChecked belong to whichever order sits at that slot on recomposition.
                        ordersByStatus.forEach { order ->

                            var show = remember { mutableStateOf(false) }
                            var isChecked = remember { mutableStateOf(false) }

                            // Each order in the group runs this same effect when checkAll changes.
                            // Each run clears the shared list and then refills it or leaves it
                            // empty, so the result is the same after any number of runs. Example:
                            // 3 orders and checkAll becomes true, so each of the 3 runs leaves the
                            // list holding those 3 orders.
                            LaunchedEffect(checkAll.value) {
                                isChecked.value=checkAll.value
                                if (checkAll.value){

                                    // Clearing before addAll keeps the list free of duplicates
                                    // when several effects run one after another.
                                    listOfCheckedOrders.clear()
                                    listOfCheckedOrders.addAll(ordersByStatus)
                                }
                                else{
                                    // Unchecking all also drops orders checked one at a time,
                                    // which makes the Crossfade return to the status title.
                                    listOfCheckedOrders.clear()
                                }


                            }

                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                if ( isOrdersInStatusPickedUp)
                                    // isChecked is flipped locally, while the shared list is
                                    // updated by orderNo so the header button sees the change.
                                    // Adding only when the order is absent and removing only when
                                    // it is present keeps each orderNo at most once, even if the
                                    // list was just refilled by select-all.
                                    Checkbox(
                                        checked = isChecked.value,
                                        onCheckedChange = { isCheckedNow ->
                                            isChecked.value = !isChecked.value
                                            /// Check if it exists in listOfCheckedOrders /////
                                            val index = listOfCheckedOrders.indexOfFirst { it.orderNo == order.orderNo }

                                            if (isCheckedNow) {
                                                // index -1 means not yet selected; a repeated check
                                                // event adds nothing.
                                                if (index == -1) {
                                                    listOfCheckedOrders.add(order)
                                                }
                                            } else {
                                                // removeAt uses the index found by orderNo, so it
                                                // removes the entry even when it is a different
                                                // Order instance with the same number.
                                                if (index >= 0) {
                                                    listOfCheckedOrders.removeAt(index)
                                                }
                                            }
                                        },

                                        modifier = Modifier.padding(horizontal = 6.dp)
                                    )

                                // Toggles show to expand or collapse the details below the summary
                                // row. Using a null indication with its own interaction source
                                // means a tap gives no ripple.
                                Card(
                                    // Clickable without a ripple indication
                                    modifier = Modifier
                                        .composed {
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                                onClick = { show.value = !show.value }
                                            )
                                        }

                                        .fillMaxWidth()
                                        .padding(horizontal = 8.dp, vertical = 4.dp),
                                ) {
                                    Column() {

                                        Row(
                                            modifier = Modifier
                                                .padding(8.dp)
                                                .scrollable(
                                                    state = rememberScrollState(),
                                                    orientation = Orientation.Horizontal
                                                ),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {

                                            Text(
                                                text = order.orderNo.toString(),
                                                modifier = Modifier.padding(horizontal = 6.dp),
                                                style = MaterialTheme.typography.subtitle1.copy(color = textColor),
                                            )

                                            // weight(1f) gives the area name all width left after
                                            // the number and amount, which pushes the amount to
                                            // the row's end. A null area shows as blank.
                                            Text(
                                                text = order.areaName.orEmpty(),
                                                modifier = Modifier
                                                    .padding(horizontal = 6.dp)
                                                    .weight(1f),
                                                style = MaterialTheme.typography.subtitle1.copy(color = textColor),
                                            )

                                            Text(
                                                text = order.totalAmountFormatted(),
                                                style = MaterialTheme.typography.subtitle1.copy(color = textColor),
                                            )

                                        }
                                        // Receives the current expanded flag; the card's height
                                        // animates through AnimatedVisibility inside.
                                        AcceptedOrderItem(order, show.value)
                                    }
                                }
                            }
                        }
                    }
                }
                else{
                    // Fills the list box and centres the message both ways.
                    Text(
                        textAlign = TextAlign.Center,
                        text = stringResource(R.string.order_not_found),
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentSize(Alignment.Center),

                        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

/**
 * Collapsible details for one order. When expand turns true, the receiver, financial and dishes
 * sections animate in with dividers between them. When it turns false, they animate out and leave
 * the composition.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun AcceptedOrderItem(packOrder: Order, expand: Boolean) {

    val GRAY_LIGHT = Color(0xFF303F9F)
    val context = LocalContext.current

    AnimatedVisibility(visible = expand) {
        Column {

            Divider()

            // Each section gets the same Order object, and the order here sets the on-screen
            // order: receiver, money, dishes.
            OrderReceiverView(packOrder)

            Divider()

            OrderFinancialView(packOrder)

            Divider()

            OrderDishesView(packOrder)

        }
    }


}
