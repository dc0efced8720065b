/*
 * Renders an order's money breakdown as a titled column of rows, one row per charge.
 * OrderFinancialView reads prices, formatted strings and flags from the Order and sends each row
 * through FinancialRowItem, which draws an icon, the main text and an optional gray subtitle. The
 * food and delivery rows always appear. The direct-payment row, the C2C total, the tip total and
 * the monthly-payment note appear only when their Order checks pass, always in that order. No
 * state is kept, so every recomposition reads the values from the order again.
 */
package com.ixnoria.activities.order_details

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCarFilled
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.Paid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.network.models.Order
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle

/**
 * Shows the financial summary for one order, using the composition's Context for strings that
 * Order builds itself.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun OrderFinancialView(
    order: Order
) {
    val totalProductPriceColor = Color(0xFFECECEC)
    val itemData = LocalContext.current
    // The delivery price is read once, before the layout, and the delivery row below uses it as
    // its main text.
    val deliveryCharges = order.getDeliveryPrice()

    val discountColor = Color(0xFFFFC107)

    val greenColor = colorResource(id = R.color.md_green_700)

    Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp)) {
        Text(
            stringResource(R.string.order_financials),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
            style = titleSemiBoldStyle
        )
        Column {
            // The food row passes five values by position to the order_food_price format string:
            // total food price, food price, discount, promo price and wallet price, in that order.
            // The resource string decides which of them appear and where.
            FinancialRowItem(
                icon = Icons.Filled.Fastfood,
                text = stringResource(R.string.order_food_price).format(
                    order.getTotalFoodPrice(),
                    order.getFoodPrice(),
                    order.getDiscount(),
                    order.promoPrice,
                    order.walletPrice
                ),
                subtitle = null,
                style = MaterialTheme.typography.subtitle1
                    .copy(color = greenColor)
            )

            // This row is red, unlike the green rows around it, and shows the direct-payment
            // amount with the message Order builds for it.
            if (order.shouldShowDirectPaymentMessage()) {
                FinancialRowItem(
                    icon = Icons.Filled.Fastfood,
                    text = order.directPaymentAmount(),
                    subtitle = order.directPaymentMessage(LocalContext.current),
                    style = MaterialTheme.typography.subtitle1
                        .copy(color = Color.Red)
                )
            }

            FinancialRowItem(
                icon = Icons.Filled.DirectionsCarFilled,
                text = deliveryCharges,
                subtitle = stringResource(R.string.delivery_charges),
                style = MaterialTheme.typography.subtitle1
                    .copy(color = greenColor)
            )
            // The C2C row and the tip row can both appear at once. They use the same
            // finalPaymentMessage subtitle but show different totals.
            if (order.isC2C()) {
                FinancialRowItem(
                    icon = Icons.Filled.Paid,
                    text = order.getTotalPrice(),
                    subtitle = order.finalPaymentMessage(LocalContext.current),
                    style = MaterialTheme.typography.subtitle1
                        .copy(color = greenColor)
                )
            }
            // The tip total appears only when getTip returns a non-null value.
            if(order.getTip()!=null){
                FinancialRowItem(
                    icon = Icons.Filled.Paid,
                    text = order.totalAmountFormatted(),
                    subtitle = order.finalPaymentMessage(LocalContext.current),
                    style = MaterialTheme.typography.subtitle1
                        .copy(color = greenColor)
                )

            }

            // This is a plain gray Text, not a FinancialRowItem, so it has no icon.
            if (order.shouldShowRequestFullPayment()) {
                Text(
                    text = order.getMonthlyPaymentString(itemData),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = MaterialTheme.typography.subtitle1
                        .copy(color = Color.Gray),
                    textAlign = TextAlign.Start
                           )
            }

        }


    }


}

/**
 * Draws one horizontal row with an 18dp tinted icon, the main text and, when given, a gray
 * subtitle, all centred vertically.
 */
@Composable
fun FinancialRowItem(
    icon: ImageVector,
    text: String,
    subtitle: String? = null,
    style: TextStyle? = MaterialTheme.typography.subtitle1,
    modifier: Modifier? = null
) {

    val totalProductPriceColor = Color(0xFFFFC107)
    val greenColor = colorResource(id = R.color.md_green_700)
    // Every row's icon is tinted with this amber colour, whatever the style of its text.
    val imageColor = totalProductPriceColor

    // Because of elvis precedence, the 4dp vertical padding applies only when no modifier is
    // passed. A modifier that is passed replaces it entirely.
    Row(
        modifier = modifier ?: Modifier
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.material.Icon(
            imageVector = icon,
            contentDescription = "",
            modifier = Modifier
                .size(18.dp),
            tint = imageColor
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 8.dp),
            style = style ?: MaterialTheme.typography.subtitle1
        )
        // With a null subtitle the row holds only the icon and the main text.
        if(subtitle!=null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.typography.subtitle1
                    .copy(color = Color.Gray)
            )
        }
    }
    
}
