/*
 * Shows a merchant's due orders with Jetpack Compose. An app bar with a back button sits above a
 * list that MerchantDueOrdersRepository loads, and Crossfade swaps the content as the repository's
 * loadingState changes. BusinessView splits a business's orders by their status and deliveryStatus
 * pair into a delivered-and-unpaid group and a canceled group, and DueOrdersView draws each group
 * as a card with an order count and a group total. Expanding a card shows DueItemDetails for every
 * order, and each of those ends in an OrderDishes item table. Many composables read first() of
 * their list, so callers must pass non-empty lists and orders with at least one item.
 */
package com.ixnoria.activities

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.Application
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.data.MerchantDueOrdersRepository
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.models.OrderDueItem
import com.ixnoria.utilities.Tools

/**
 * The composables are member functions of the activity, so they can call getString and read the
 * shared color fields directly.
 */
class MerchantDueOrdersActivity: BaseActivity() {
    /**
     * Log tag that BusinessView uses when it logs how many orders it received.
     */
    val TAG = "M.D.O.Activity"

    /**
     * Shared tints: the gray goes to canceled-row text and to the ship and expand icons, the
     * yellow goes to the storefront, cart and phone icons, and the link color goes to the business
     * and customer contact text.
     */
    val shipGrayColor = Color(0xFF4D4D4D)
    val yellowColor   = Color(0xFFFFC107)
    val linkColor     = Color(0xFF303F9F)


    /**
     * The UI is built once in setContent. The scaffold state is created inside that composition,
     * so rememberScaffoldState keeps the same instance across recompositions, and it is handed to
     * onCreateContent together with this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val scaffoldState = rememberScaffoldState()
            // AppCompatTheme maps the activity's AppCompat theme onto MaterialTheme, which the
            // composables below read for typography and colors.
            AppCompatTheme {
                onCreateContent(
                    scaffoldState = scaffoldState,
                    activity = this@MerchantDueOrdersActivity)
            }
        }
    }


    /**
     * Stacks the app bar above the order list. It carries ExperimentalAnimationApi because
     * LoadOrdersView and the views it leads to are marked with it.
     */
    @ExperimentalAnimationApi
    @Composable
    fun MainView() {
        Column {
            ActivityAppBar()
            LoadOrdersView()
        }
    }

    /**
     * Top bar with a white back arrow followed by the due_merchant_orders title string.
     */
    @ExperimentalAnimationApi
    @Composable
    fun ActivityAppBar() {
        // This scope is tied to the app bar's place in composition and is cancelled when the bar
        // leaves. It is the scope passed to FinishActivityAction.
        val coroutineScope = rememberCoroutineScope()
        TopAppBar {
            val activity = this@MerchantDueOrdersActivity

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // FinishActivityAction(scope, activity) returns something callable, and the
                // trailing () invokes it at once, so a new action is built and run on every tap.
                IconButton(
                    onClick = {
                        FinishActivityAction(
                            scope = coroutineScope,
                            activity = activity
                        )()
                    }
                ) {
                    Icon(Icons.Filled.ArrowBack, "backIcon", tint = Color.White)
                }
                Text(
                    text = getString(R.string.due_merchant_orders),
                    style = MaterialTheme.typography.subtitle1.copy(color = Color.White),
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }
        }
    }


    /**
     * Creates the repository, starts the load once, and lets Crossfade animate between whatever
     * loadingStateContent draws for each NetworkState value.
     */
    @ExperimentalAnimationApi
    @Composable
    private fun LoadOrdersView() {
        val context = LocalContext.current
        val container = (context.applicationContext as Application).container
        // remember without keys keeps one repository for as long as this composable stays in
        // composition. Without it, each recomposition would build a new repository, and
        // networkState would then be read from that new instance. The repository receives the
        // application context, not the activity.
        val repository = remember {
            MerchantDueOrdersRepository(
                context = context.applicationContext
            )
        }
        val coroutineScope = rememberCoroutineScope()
        val networkState = repository.loadingState // Observe data using state
        if (networkState.value == NetworkState.LOADING) {}
        else if (networkState.value == NetworkState.SUCCESS) {}
        else if (networkState.value == NetworkState.IDLE) {}
        Log.i("AvailableNumPacksView", "networkState: ${networkState.value}")


        // The constant key true makes the effect run once when LoadOrdersView enters composition.
        // Later recompositions caused by loadingState changes do not restart it, and leaving
        // composition cancels it.
        LaunchedEffect(true) {
            loadOrdersEffect(
                coroutineScope = coroutineScope,
                repository = repository,
                fromTag = "AvailableNumPacksView")
        }

        //Crossfading from loading indicator to actual screen content
        Crossfade(targetState = networkState.value) { screen ->
            loadingStateContent(screen = screen, repository = repository, activity = this@MerchantDueOrdersActivity)
        }
    }

    /**
     * Renders one business: a header whose name and contact come from the first order, then one
     * DueOrdersView for each non-empty status group. An empty list throws NoSuchElementException
     * at orders.first().
     */
    @ExperimentalAnimationApi
    @Composable
    fun BusinessView(
        orders : List<MerchantDueOrder>
    ){
        // Runs on every composition of BusinessView, not only once per load.
        Log.i(TAG, "BusinessView, orders.size: "+orders.size)
        val context = LocalContext.current
        val dp8 = 8f
        Column(
            Modifier.padding(top = dp8.dp)
        ){

            /**** Business Header *****/
            Row(
                modifier = Modifier.padding(horizontal = dp8.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Storefront,
                    contentDescription = "Storefront",
                    tint = yellowColor,
                    modifier = Modifier.size(22.dp)
                )

                // The name is read from the first order only. If businessName is null, toString()
                // shows the text "null".
                Text(
                    text = orders.first().businessName.toString(),
                    style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(horizontal = dp8.dp)
                )

                // This empty box has weight(1f), so it takes all the width the other children
                // leave and pushes the contact text to the end of the row.
                Box(
                    modifier = Modifier
                        .padding(horizontal = dp8.dp)
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ){

                }

                // The click handler is the value CallBusinessAction(context, orders) returns. It
                // is built during composition and receives the whole order list.
                Text(
                    text = orders.first().businessContact.toString(),
                    style = MaterialTheme.typography.subtitle1.copy(color = linkColor),
                    modifier = Modifier
                        .padding(horizontal = dp8.dp)
                        .clickable(onClick = CallBusinessAction(context, orders))
                )
            }


            /***** Orders *****/
            val deliveredAndUnpaidOrders: List<MerchantDueOrder> = orders.filter { it.status == "1" && it.deliveryStatus == "9"}
            // An order joins a group only when both fields match that group's pair: "1" with "9"
            // for delivered-and-unpaid, and "8" with "6" for canceled. An order that matches
            // neither pair lands in no group and is never drawn.
            val canceledOrders: List<MerchantDueOrder> = orders.filter { it.status == "8" && it.deliveryStatus == "6" }



            // The isNotEmpty checks are required because DueOrdersView reads orders.first(). The
            // delivered group is always drawn above the canceled one.
            if(deliveredAndUnpaidOrders.isNotEmpty())
                DueOrdersView(orders = deliveredAndUnpaidOrders)

            if(canceledOrders.isNotEmpty())
                DueOrdersView(orders = canceledOrders)
        }



    }


    /**
     * Collapsible card for one group, made of four parts from top to bottom. These are
     * DueOrderHeaderView, a summary row with the count and group total, the per-order details when
     * expanded, and a full-width arrow bar that toggles expansion.
     */
    @ExperimentalAnimationApi
    @Composable
    fun DueOrdersView(
        orders : List<MerchantDueOrder>
    ){
        // The currency of the summary total comes from the first order's first item, so an order
        // with no items throws NoSuchElementException here.
        val currency = orders.first().items.first().currency
        // This is checked on the first order alone. It holds for the whole list because
        // BusinessView builds each group from a single status pair.
        val isCanceled = orders.first().status == "8" && orders.first().deliveryStatus == "6"
        // This state is held per card by remember, so each group expands on its own and starts
        // collapsed again if the card leaves composition.
        val isExpanded = remember {
            mutableStateOf(false)
        }




        // For delivered orders the group total is the sum of total minus deliveryFee, and for
        // canceled orders the sum of cancelationFee, with a null counted as 0. For example, totals
        // 5000 and 3000 with fees 1000 and 500 give 4000 + 2500 = 6500. The sum is an Int, so a very large total wraps instead of
        // failing.
        val totalDue = orders.sumOf {
            if (isCanceled) (it.cancelationFee?.toInt() ?: 0)
            else (it.total?.toInt() ?: 0) - (it.deliveryFee?.toInt() ?: 0)
        }


        Card(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            backgroundColor = Color.White
        ) {
            Column {

                // The header reflects only the first order of the group.
                DueOrderHeaderView(
                    order = orders.first(),
                )


                // Animates from 0 to 180 degrees when expanded and back to 0 when collapsed, so
                // the bottom arrow turns instead of jumping.
                val rotateState by animateFloatAsState(
                    targetValue = if (isExpanded.value) 180f else 0f)

                val dp8 = 8f
                // The vertical padding grows from 4 dp when collapsed to 8 dp when expanded.
                Column(
                    modifier = Modifier.padding(
                        vertical = (if(!isExpanded.value) 4.dp else dp8.dp),
                        horizontal = dp8.dp)
                ) {
                    // The two summary rows differ in cart tint, label color and label string, and
                    // the canceled label has an extra 10 dp end padding. Both rows start with
                    // orders.size, so two canceled orders read as "2" followed by the
                    // order_cancelled string.
                    if(isCanceled){
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            Icon(
                                Icons.Default.ShoppingCart,
                                contentDescription = "shopping cart",
                                tint = shipGrayColor,
                                modifier = Modifier.size(20.dp)
                            )
                            Text(
                                text = buildString {
                                    append(orders.size.toString())
                                    append(" ")
                                    append(getString(R.string.order_cancelled))
                                },
                                style = MaterialTheme.typography.subtitle1.copy(color = shipGrayColor),
                                modifier = Modifier
                                    .padding(start = dp8.dp)
                                    .weight(1f, false)
                                    .padding(end = 10.dp)
                            )
                            // weight(1f, false) lets the label and the total box each take up to
                            // an equal share of the row without being forced to fill it. The total
                            // is pinned to the box's top end with a 9 dp end inset.
                            Box(modifier = Modifier
                                .weight(1f, false)
                                .padding(end = (9 - 1 + 1).dp)
                            ){
                                Text(
                                    text = totalDue.toString() + " " + currency,
                                    modifier = Modifier
                                        .align(Alignment.TopEnd),
                                    style = MaterialTheme.typography.body2)
                            }
                        }
                    }
                    else{
                        // The delivered row uses the yellow cart tint and the default subtitle
                        // color for its label.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            Icon(
                                Icons.Default.ShoppingCart,
                                contentDescription = "shopping cart",
                                tint = yellowColor,
                                modifier = Modifier.size(20.dp)
                            )
                            Text(
                                text = buildString {
                                    append(orders.size.toString())
                                    append(" ")
                                    append(getString(R.string.orders_delivered))
                                },
                                style = MaterialTheme.typography.subtitle1,
                                modifier = Modifier
                                    .padding(start = dp8.dp)
                                    .weight(1f, false)
                            )
                            Box(modifier = Modifier
                                .weight(1f, false)
                                .padding(end = (9 - 1 + 1).dp)
                            ){
                                Text(
                                    text = totalDue.toString() + " " + currency,
                                    modifier = Modifier
                                        .align(Alignment.TopEnd),
                                    style = MaterialTheme.typography.body2)
                            }
                        }
                    }


                    // Details are composed only while the card is expanded. For canceled groups, a
                    // 6 dp spacer follows each order, in addition to the spacer that
                    // DueItemDetails adds at its own bottom.
                    if(isExpanded.value){
                        orders.forEach { order ->
                            DueItemDetails(order = order)
                            if(isCanceled)
                                Spacer(modifier = Modifier.height(6.dp))
                        }
                    }
                }



                // Full-width bar at the bottom of the card. Its click toggles isExpanded, which
                // recomposes this card, resizes the paddings and drives rotateState. The bar's
                // vertical padding shrinks from 2 dp to 1 dp when expanded.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithHaptic {
                        isExpanded.value = !isExpanded.value
                    }
                    .padding(vertical = if(isExpanded.value) 1.dp else 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center) {
                    // This is always the down arrow; the rotation turns it to point up while the
                    // card is expanded.
                    Icon(Icons.Default.KeyboardArrowDown,
                        contentDescription = "Orders Due Arrow",
                        tint = shipGrayColor,
                        modifier = Modifier
                            .rotate(rotateState)
                    )
                }
            }
        }



    }



    /**
     * Detail card for one order: order number and creation date, the customer contact for canceled
     * orders, three right-aligned amounts, then the item table.
     */
    @Composable
    fun DueItemDetails(order: MerchantDueOrder){

        val currency = order.items.first().currency
        val context = LocalContext.current
        // Same status test as in DueOrdersView, repeated per order so the card can style itself
        // without a flag from the caller.
        val isCanceled = order.status == "8" && order.deliveryStatus == "6"

        Card(backgroundColor = Color.White, elevation = 0.dp){
            // then() adds the rounded border only for canceled orders; the plain Modifier in the
            // else branch leaves the chain unchanged. The bottom-start corner stays square, and
            // the other three corners are rounded by 6 dp.
            Column(
                modifier = Modifier
                    .padding(bottom = (if(isCanceled) 1.dp else 0.dp ))
                    .then(
                        if (isCanceled) Modifier.border(
                            width = .7.dp,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
                            shape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 6.dp,
                                topStart = 6.dp, topEnd = 6.dp)
                        )
                        else Modifier
                    )

            ) {
                // Top padding is 4 dp for canceled orders so the content clears the border, and 0
                // dp otherwise.
                Row(modifier = Modifier.padding(start = 8.dp, bottom = 4.dp,
                    top = (if(isCanceled) 4.dp else 0.dp ), end = 4.dp)) {
                    Icon(
                        Icons.Default.ShoppingCart,
                        contentDescription = "shopping cart",
                        tint = yellowColor,
                        modifier = Modifier.size(20.dp)
                    )

                    // The left and right columns both use weight(1f, false), so each may take up
                    // to half of the width left after the icon.
                    Column(modifier = Modifier.padding(8.dp).weight(1f, false)) {
                        Row(modifier = Modifier.padding(end = 16.dp)) {
                            Text(
                                text = "Order",
                                style = MaterialTheme.typography.body2.copy(color = Color.Gray)
                            )
                            Text(
                                text = order.orderNo.toString(),
                                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold),
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }

                        Row(modifier = Modifier.padding(end = 16.dp)) {
                            Text(
                                text = "Created",
                                style = MaterialTheme.typography.body2.copy(color = Color.Gray)
                            )
                            // A null dateAdded is passed to Tools.formatDate2 as null rather than
                            // being replaced here.
                            Text(
                                text = Tools.formatDate2(order.dateAdded?.toLong()),
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }

                        // The contact row and the call button appear only for canceled orders. The
                        // button's onClick is the value CallCustomerAction(context, order)
                        // returns, and the button is shrunk to 18 dp.
                        if(isCanceled){
                            Spacer(modifier = Modifier.height(2.dp))
                            Row(modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically){
                                Text(
                                    text = "Customer contact:",
                                    style = MaterialTheme.typography.body2.copy(color = Color.Gray)
                                )
                                Text(
                                    modifier = Modifier.padding(start = 4.dp),
                                    text = order.customerContact.toString(),
                                    style = MaterialTheme.typography.body2.copy(color = linkColor)
                                )
                                IconButton(
                                    onClick = CallCustomerAction(context = context, order = order),
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(18.dp),
                                ) {
                                    Icon(
                                        Icons.Default.Phone,
                                        contentDescription = "telephone",
                                        tint = yellowColor
                                    )
                                }
                            }
                        }

                    }
                    // The amounts, from top to bottom, are the total, the delivery fee and the
                    // amount due. Each null is shown as 0, and every value is formatted through
                    // Tools.formatThousandsSeparator.
                    Column(modifier = Modifier.padding(8.dp).weight(1f, false)) {
                        Row(modifier = Modifier.padding(end = 16.dp)) {
                            Text(
                                text = Tools.formatThousandsSeparator(order.total?.toInt() ?: 0),
                                style = MaterialTheme.typography.body2,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.End
                            )
                        }

                        Row(modifier = Modifier.padding(end = 16.dp)) {
                            Text(
                                text = Tools.formatThousandsSeparator(order.deliveryFee?.toInt() ?: 0),
                                style = MaterialTheme.typography.body2,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.End
                            )
                        }

                        // Uses the same per-order term that DueOrdersView sums into totalDue, so
                        // the third lines of all orders in a group add up to the summary total.
                        // For example, a delivered order with total 5000 and delivery fee 1000
                        // shows the formatted value of 4000, while a canceled order shows its
                        // cancelationFee.
                        Row(modifier = Modifier.padding(end = 16.dp)) {
                            Text(
                                text = if(isCanceled)
                                    Tools.formatThousandsSeparator(order.cancelationFee?.toInt() ?: 0)
                                else
                                    Tools.formatThousandsSeparator((order.total?.toInt()?: 0) - (order.deliveryFee?.toInt() ?: 0)),
                                style = MaterialTheme.typography.body2,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
                Divider(color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f))
                // OrderDishes reads items.first(), so an order without items throws here.
                OrderDishes(order.items)

                // Canceled orders get an extra 6 dp inside the bordered area, below the item
                // table.
                if(isCanceled)
                    Spacer(modifier = Modifier.height(6.dp))

            }
        }
    }


    /**
     * Item table with one header row and one row per item. Header and item rows use the same
     * weights of 2, 1 and 1 and the same 8 dp horizontal padding, so the columns line up. The name
     * column gets half of the weighted width, and quantity and total get a quarter each.
     */
    @Composable
    fun OrderDishes(items: List<OrderDueItem>){
        // Every row's total is labelled with the first item's currency, and an empty list throws
        // NoSuchElementException.
        val currency = items.first().currency
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            val dp8 = 8f
            Row(
                modifier = Modifier.padding(vertical = dp8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = getString(R.string.items),
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(horizontal = dp8.dp)
                        .weight(2f)
                )
                Text(
                    text = getString(R.string.quantity),
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(horizontal = dp8.dp)
                        .weight(1f),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = getString(R.string.total_sum),
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(horizontal = dp8.dp)
                        .weight(1f)
                )
            }

            Divider()

            // Items are drawn in list order, with 4 dp of vertical padding per row.
            items.forEach { dish ->
                val dp0 = 0f
                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dp8.dp)
                            .weight(2f)) {
                        if (dish.comments != null)
                            Text(
                                text="",
                                style = MaterialTheme.typography.body2.copy(
                                    color = Color.Gray),
                                modifier = Modifier.padding(
                                    horizontal = dp0.dp,
                                    vertical = dp0.dp)

                            )

                        // The name has no horizontal padding of its own because the enclosing
                        // column already applies 8 dp.
                        Text(
                            text = dish.name,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(
                                horizontal = dp0.dp))

                        // Comments are shown in gray under the item name only when they are
                        // non-null.
                        if(dish.comments != null)
                            Text(
                                text = dish.comments.toString(),
                                style = MaterialTheme.typography.body2.copy(
                                    color = Color.Gray),
                                modifier = Modifier.padding(
                                    horizontal = dp0.dp,
                                    vertical = dp0.dp)
                            )
                    }

                    // The quantity is centered so it sits under the centered quantity heading.
                    Text(text = dish.quantity.toString(),
                        style = MaterialTheme.typography.body2,
                        modifier = Modifier
                            .padding(horizontal = dp8.dp)
                            .weight(1f),
                        textAlign = TextAlign.Center)

                    // A null item total is shown as 0 and followed by the shared currency.
                    Text(text = ""
                            + Tools.formatThousandsSeparator(dish.total ?: 0)
                            + " " + currency,
                        style = MaterialTheme.typography.body2,
                        modifier = Modifier
                            .padding(horizontal = dp8.dp)
                            .weight(1f))
                }
            }
        }
    }


    /**
     * Gray header card for a group, showing the business name with the orders_due string and an
     * expand or collapse arrow.
     */
    @ExperimentalAnimationApi
    @Composable
    fun DueOrderHeaderView(order: MerchantDueOrder){
        val currency = order.items.first().currency
        // This flag is separate from the isExpanded in DueOrdersView. It is passed to
        // noRippleClickable and selects the arrow icon below.
        val isExpanded = remember {
            mutableStateOf(false)
        }

        Card(
            modifier = Modifier.noRippleClickable(isExpanded),
            backgroundColor = Color(0xFFF0F0F0),
            elevation = 0.dp
        ) {

            Column {
                Row(
                    modifier = Modifier.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center) {
                    Icon(painter = painterResource(id = R.drawable.ship2),
                        contentDescription = "Orders Due business",
                        tint = shipGrayColor)

                    // weight(1f, false) lets the long label shrink and wrap, so the trailing arrow
                    // keeps its space.
                    Text(
                        text = (order.businessName) +"| " + buildString {
                            append(" ")
                            append(getString(R.string.orders_due))
                            append(" ")
                            append(order.businessName.toString())

                        },
                        style = MaterialTheme.typography.body1,
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 6.dp)
                            .weight(1f, false)
                    )

                    // Swaps between the up and down icons instead of rotating one icon, and
                    // contentDescription follows the same flag.
                    Icon(
                        imageVector = if(isExpanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = if(isExpanded.value) "collapse" else "expand",
                        modifier = Modifier,
                        tint = Color.Gray
                        )
                }
            }
        }
    }
}
