/*
 * Shows a fading overlay of new-order notifications taken from
 * MainActivity.newOrdersNotifications, anchored to the bottom of the screen.
 * NewOrdersNotificationsListView reads that shared list and draws each entry as a NewOrderItemView
 * in a reversed LazyColumn under a header whose button empties the list. Swiping an item toward
 * start removes its entry from the same list. Tapping an item opens OrderDetailsActivity for the
 * matching entry in ordersModels. Both composables cast LocalContext to MainActivity, so they must
 * be hosted inside that activity.
 */
package com.ixnoria.activities.main_activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberDismissState
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixnoria.R
import com.ixnoria.activities.order_details.OrderDetailsActivity
import com.ixnoria.events.NewOrderEvent

/**
 * The overlay is shown only while the shared list is non-empty, and it fades in and out as that
 * condition changes.
 */
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun NewOrdersNotificationsListView() {
    val scopeColor: Color = Color(0xFF303F9F)
    val activity = LocalContext.current
    val textColor: Color = Color(0xFFECECEC)
    val buttonColor: Color = Color(0xFFFFC107)
    val scope = rememberCoroutineScope()
    // The list reference is cached on first composition. The shown code only changes that list in
    // place through clear and removeAt and never replaces it, so the cached reference keeps
    // pointing at the live list.
    val list = remember { (activity as MainActivity).newOrdersNotifications }
    val configuration = LocalConfiguration.current
    // screenHeightDp is in dp and sizes both the list (40%) and the header and spacer (8%). For
    // example, an 800 dp screen gives a 320 dp list and 64 dp for the header.
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp

    AnimatedVisibility(
        list.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ){
        Box(
            modifier = Modifier
                .wrapContentHeight(Alignment.Bottom)){
            // With reverseLayout, the first item is laid out at the bottom. The spacer therefore
            // sits lowest, list[0] sits just above it, and higher indexes stack upward.
            LazyColumn(
                modifier = Modifier
                    .wrapContentHeight(Alignment.Bottom)
                    .height((screenHeight * 0.4F).dp)
                    ,
                state = rememberLazyListState(),
                reverseLayout = true
            ) {
                // This spacer is as tall as the header Box below, so the lowest notification
                // starts that far above the bottom of the list.
                item {
                    Box(
                        Modifier
                            .wrapContentHeight(Alignment.Bottom)
                            .height((screenHeight * 0.08F).dp))
                }
                // Items are looked up by index at composition time, so each row reflects whatever
                // entry currently holds that position.
                items(list.size) {position ->
                    val order = list[position]

                    // Keyed by the order, so a dismissed row's swipe state does not pass to the
                    // order that moves into its position.
                    key(order) { NewOrderItemView(order = order, modifier = Modifier.animateItem()) }
                }

            }
        }
        // The header row is a white strip with the same 8% height as the spacer in the list.
        Box(
            Modifier
                .wrapContentHeight(Alignment.Bottom)
                .height((screenHeight * 0.08F).dp)
                .background(color = colorResource(id = R.color.md_white_1000))
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.msg_new_orders),
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 16.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.subtitle1,
                )
                // Clearing the shared list drops every notification at once, and the isNotEmpty
                // condition then hides the whole overlay. The close icon is drawn into a Bitmap
                // whose sizes come from dp.value.toInt(), so they are raw pixel counts: a 24 by 24
                // icon sits in a 28 by 28 bitmap, leaving 4 transparent pixels on the right and
                // bottom.
                TextButton(
                    onClick = {
                        (activity as MainActivity).newOrdersNotifications.clear()
                    },
                    modifier = Modifier.padding(),
                    colors = ButtonDefaults.textButtonColors(contentColor = scopeColor),
                    content = {
                        val icon: Drawable? = LocalContext.current.getDrawable(R.drawable.ic_close)
                        icon!!.setBounds(0,0,24.dp.value.toInt(),24.dp.value.toInt())
                        val bm = Bitmap.createBitmap(
                            28.dp.value.toInt(),
                            28.dp.value.toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bm)
                        icon.draw(canvas)
                        Image(
                            bitmap = bm.asImageBitmap(),
                            contentDescription = stringResource(R.string.details)
                        )
                    }
                )
            }
        }

    }

}


/**
 * One swipeable, clickable card for a single notification, showing its order id and customer area.
 */
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun NewOrderItemView(
    order: NewOrderEvent,
    modifier: Modifier = Modifier
) {
    val scopeColor: Color = Color(0xFF303F9F)
    val activity = LocalContext.current
    val textColor: Color = Color(0xFFECECEC)
    val buttonColor: Color = Color(0xFFFFC107)
    val scope = rememberCoroutineScope()
    val list = remember { (activity as MainActivity).newOrdersNotifications }

    // Returning false rejects a state change. A swipe toward the end (DismissedToEnd) is rejected,
    // so the card snaps back. DismissedToStart and Default are accepted.
    val dismissState = rememberDismissState(confirmStateChange = {
        Log.i("NewOrderItemView", "will dismiss: $it")

        if(it == DismissValue.DismissedToStart){
            // The entry is found by orderId rather than by object, so when two entries share an
            // id, the first of them is the one removed.
            val position = (activity as MainActivity).newOrdersNotifications.indexOfFirst { it.orderId == order.orderId }
            activity.newOrdersNotifications.removeAt(position)
            Log.i("NewOrderItemView", "dismissed $position")
        }
        it != DismissValue.DismissedToEnd

    } )
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp

    // The empty background means nothing is drawn behind the card while it is being dragged.
    SwipeToDismiss(state = dismissState, background = {}) {
    // Tapping searches ordersModels for an entry whose orderNo equals the notification's orderId.
    // indexOfFirst gives -1 when there is no match.
    Card(
        modifier = modifier
            .padding(
                vertical = 2.dp,
                horizontal = 2.dp
            )
            .clickable(onClick = {
                val orderPosition =
                    (activity as MainActivity).ordersModels.indexOfFirst { it.orderNo == order.orderId }
                if (orderPosition == -1) {
                    // With no matching entry yet, the tap only shows a toast and opens nothing.
                    Toast.makeText(activity, activity.getString(R.string.please_wait_to_load), Toast.LENGTH_SHORT).show()
                    // The order is handed over through the static OrderDetailsActivity.order field
                    // before the activity starts, and the activity is started for a result with
                    // request code 1.
                    return@clickable
                }

                OrderDetailsActivity.order = activity.ordersModels[orderPosition]
                val intent = Intent(activity, OrderDetailsActivity::class.java)

                activity.startActivityForResult(intent, 1)
            }),
        backgroundColor = colorResource(id = R.color.colorCharade)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The order id is shown as plain text in the backgroundColor resource colour.
            Text(
                text = order.orderId.toString(),
                Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.typography.body1.copy(color = colorResource(id = R.color.backgroundColor))
            )
            // weight(1f) makes the customer area take the remaining row width after the id text.
            Text(
                text = order.customerArea.toString(),
                Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                style = MaterialTheme.typography.subtitle1.copy(color = colorResource(id = R.color.backgroundColor))
            )
        }
    }
    }
}
