/*
 * Compose pieces for the driver screening screens: a shift line, a collapsible card header, target
 * rows, and the holding wallet breakdown with its progress bar. ExpandableHeaderView owns its
 * expanded state and reports each toggle through an optional callback. The other bodies take
 * response models directly and skip any part that is null or zero. The progress bar turns a
 * "done/total" string into a 0..1 fraction with the linear map helper.
 */
package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnoria.R
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.network.responses.DriverDetailsResponse
import com.ixnoria.ui.chat.theme.bodyTextStyle
import com.ixnoria.ui.chat.theme.titleBoldStyle
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle
import com.ixnoria.utilities.TimeConvertor

import java.text.NumberFormat
import java.util.Locale

/**
 * Shows one shift as a single line of text on an amber background at 10% opacity. The hours come
 * from TimeConvertor's spoken form, and a strict shift gets an extra parenthesised marker at the
 * end.
 */
@Composable
fun ShiftGroup(shift: DriverClearanceResponse.Shift) {
    val start = TimeConvertor.timeFromTimeOfDay(shift.startsAt)
    val end = TimeConvertor.timeFromTimeOfDay(shift.endsAt) + "\n"
    val start2 = TimeConvertor.pronounceHoursTimeAr(shift.startsAt)
    val end2 = TimeConvertor.pronounceHoursTimeAr(shift.endsAt)
    val color = Color(0xffffc107)
    val text =
        "من الساعة $start2 إلى الساعة $end2 ${if (shift.strict) "(إجباري)" else ""}"
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(
                shape = RoundedCornerShape(
                    topStart = 6.dp,
                    topEnd = 6.dp,
                    bottomStart = 6.dp,
                    bottomEnd = 6.dp
                )
            )
            .background(color = color.copy(alpha = 0.1f))
    ) {
        Text(
            text = text,
            style = titleSemiBoldStyle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
    }
}

/**
 * A card whose header row toggles the content below it. The count, when given, shows as a green
 * badge after the title. With no content, only the header and chevron are drawn.
 */
@Composable
fun ExpandableHeaderView(
    icon: ImageVector,
    title: String,
    count: String? = null,
    alreadyExpanded: Boolean = false,
    content: (@Composable ColumnScope.() -> Unit)? = null,
    expandCallback: ((Boolean) -> Unit)? = null
) {
    var headerDateTextStyle =
        titleBoldStyle.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)

    // remember has no key, so alreadyExpanded is read only on the first composition; later changes
    // to it are ignored.
    var expanded by remember { mutableStateOf(alreadyExpanded) }
    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(bottom = 4.dp)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The state flips before the callback runs, so the callback receives the
                        // new value.
                        expanded = !expanded
                        expandCallback?.invoke(expanded)
                    }
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(horizontal = 8.dp),
                    tint = colorResource(id = R.color.black)
                )
                Text(
                    text = title,
                    style = headerDateTextStyle,
                )

                if (count != null) {
                    Text(
                        text = count,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(Color(0xff4caf50))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        style = headerDateTextStyle
                    )
                }
                // The weighted spacer pushes the chevron to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    imageVector =
                    if (expanded) Icons.Default.ExpandLess
                    else Icons.Default.ExpandMore,
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .padding(end = 8.dp),
                    tint = colorResource(id = R.color.black)
                )
            }

            // AnimatedVisibility animates the content in and out as expanded changes.
            if (content != null)
                AnimatedVisibility(
                    visible = expanded
                ) {
                    content()
                }
        }
    }
}

/**
 * Each row appears only when its value is non-zero, so a target with both values at zero draws an
 * empty column. The 40dp start padding lines the rows up past the header's 40dp icon.
 */
@Composable
fun TargetViewBody(target: DriverDetailsResponse.Target, currency: String) {
    val xTextStyle = titleSemiBoldStyle.copy(fontSize = 16.sp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp)
    )
    {
        if (target.salaryRatio != 0)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(R.string.new_salary_ratio),
                    color = Color.Black,
                    style = xTextStyle
                )

                Spacer(modifier = Modifier)

                // The salary ratio is shown as a whole number followed by " %", for example 15
                // becomes "15 %".
                Text(
                    text = "${target.salaryRatio} %",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = Color.Black,
                    style = xTextStyle
                )
            }
        if (target.bonusPerOrder != 0)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(R.string.bonus_per_order),
                    color = Color.Black,
                    style = xTextStyle
                )

                Spacer(modifier = Modifier)

                // The bonus is grouped with English digits, so 1500 with currency "USD" reads
                // "1,500 USD" in any device locale.
                Text(
                    text = "${
                        NumberFormat.getNumberInstance(
                            Locale.ENGLISH
                        ).format(target.bonusPerOrder)
                    } $currency",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = Color.Black,
                    style = xTextStyle
                )
            }


    }
}

/**
 * The active and pending sections are each drawn only when present; with both null the column is
 * empty. The active section ends with a divider. The pending section adds the orders-to-collect
 * row and its progress bar.
 */
@Composable
fun HoldingWalletBody(holdingWallet: DriverDetailsResponse.HoldingWallet) {
    Column(modifier = Modifier) {
        holdingWallet.active?.let {
            HoldingWalletBodyItem(
                title = stringResource(R.string.holding_wallet_active_line_noargs),
                title2 = null,
                value = "${it.amount}",
                value2 = null,
                color = Color(0xfff44336)
            )
            HoldingWalletBodyItem(
                title = stringResource(R.string.holding_wallet_active_line3),
                title2 = stringResource(R.string.to),
                value = it.startDate,
                value2 = it.endDate,
                color = Color(0xff2196f3)
            )
            HoldingWalletBodyItem(
                title = stringResource(R.string.holding_wallet_active_line2_noargs),
                title2 = null,
                value = it.releaseDate,
                value2 = null,
                color = Color(0xffff9800)
            )

            Divider(modifier = Modifier
                .padding(8.dp)
                .background(Color.LightGray))
        }
        holdingWallet.pending?.let {
            HoldingWalletBodyItem(
                title = stringResource(R.string.holding_wallet_pending_line1_noargs),
                title2 = null,
                value = "${it.amount}",
                value2 = null,
                color = Color(0xfff44336)
            )
            HoldingWalletBodyItem(
                title = stringResource(R.string.holding_wallet_pending_line4),
                title2 = stringResource(R.string.to),
                value = it.startDate,
                value2 = it.endDate,
                color = Color(0xff2196f3)
            )
            HoldingWalletBodyItem(
                title = stringResource(R.string.holding_wallet_pending_line2_noargs),
                title2 = null,
                value = it.releaseDate,
                value2 = null,
                color = Color(0xffff9800)
            )
            Column(horizontalAlignment = Alignment.Start) {
                HoldingWalletBodyItem(
                    title = stringResource(R.string.holding_wallet_pending_line3_noargs),
                    title2 = null,
                    value = it.ordersToCollectMoney,
                    value2 = null,
                    wrapValue1 = true,
                    color = Color(0xff4caf50)
                )
                HoldingWalletBodyProgressBar(it.ordersToCollectMoney)
            }
        }
    }
}

/**
 * A linear rescale from one range to another. For example, value 3 in 0..10 mapped to 0..1 gives
 * 0.3. Values outside the input range extrapolate, so 12 gives 1.2. When inMax equals inMin, the
 * double division yields an infinite or NaN result.
 */
fun map(value: Double, inMin: Double, inMax: Double, outMin: Double, outMax: Double): Double {
    return ((value - inMin) * (outMax - outMin)) / (inMax - inMin) + outMin
}

/**
 * The first row shows the title and a coloured badge with value. The second row is drawn only when
 * title2 is non-null, and it puts value2 in a badge of the same colour.
 */
@Composable
fun HoldingWalletBodyItem(
    title: String,
    title2: String?,
    value: String,
    value2: String?,
    wrapValue1: Boolean = false,
    color: Color
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = bodyTextStyle,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(color)
            ) {
                Text(
                    text = value,
                    modifier = Modifier
                        .padding(horizontal = 6.dp),
                    style = titleSemiBoldStyle.copy(color = Color.White, fontSize = 14.sp)
                )
            }
        }

        if (title2 != null)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 0.dp, start = 0.dp, end = 8.dp)
            ) {
                Text(
                    text = title2,
                    style = bodyTextStyle
                )
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp, top = 2.dp, bottom = 2.dp, end = 0.dp)
                        .clip(shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp))
                        .background(color)
                ) {
                    // The string template turns a null value2 into the text "null".
                    Text(
                        text = "$value2",
                        modifier = Modifier.padding(horizontal = 6.dp),
                        style = titleSemiBoldStyle.copy(color = Color.White, fontSize = 14.sp)
                    )
                }

            }

    }
}

/**
 * The text before the first slash is the progress and the text after the last slash is the total.
 * "3/10" gives map(3, 0, 10, 0, 1) = 0.3. Text with no slash uses the same number for both and
 * gives 1.0. Non-numeric parts throw NumberFormatException.
 */
@Composable
fun HoldingWalletBodyProgressBar(ordersToCollectMoney: String) {
    val progress = map(
        ordersToCollectMoney.split('/').first().toDouble(),
        0.0,
        ordersToCollectMoney.split('/').last().toDouble(),
        0.0,
        1.0
    ).toFloat()
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxWidth()
            .height(35.dp)
            .padding(8.dp),
        color = Color(0xff4caf50),
        backgroundColor = Color(0x374caf50)
    )
}

/**
 * title2 is an empty string, which is not null, so the preview also draws the second row.
 */
@Preview(showBackground = true)
@Composable
fun HoldingWalletBodyItemPreview() {
    HoldingWalletBodyItem(
        title = "from",
        title2 = "",
        value = "",
        value2 = "",
        color = Color.Yellow
    )
}
