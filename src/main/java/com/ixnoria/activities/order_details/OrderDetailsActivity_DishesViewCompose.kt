/*
 * Draws an order's dishes as a Compose column. It starts with a heading built from the order, then
 * shows each dish in turn: its name, a row with an optional image, a quantity-and-price label and
 * the dish total, and any comments. Everything shown comes from the passed Order and its Dish
 * entries. A null dish list draws only the heading.
 */
package com.ixnoria.activities.order_details

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.ixnoria.R
import com.ixnoria.network.models.Dish
import com.ixnoria.network.models.Order
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle

import java.util.Locale

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
public fun OrderDishesView(order: Order) {
    // Green used only for the dish name lines.
    val colorGreen = colorResource(R.color.md_green_700)
    // The context is needed both to build the heading string and to create each image request.
    val context = LocalContext.current

    val colorGrey = Color(0xFFECECEC)


    val textValue = remember {
        mutableStateOf(TextFieldValue(""))
    }

    val scope = rememberCoroutineScope()


    // Added to padding, this gives the dish lines an inset of 8 + 16 = 24dp, the same as the
    // heading's horizontal padding, so both start at the same left edge.
    val dishBgCornerRadius = 16.dp
    val padding = 8.dp
    Column(
        modifier = Modifier
            .padding(horizontal = padding, vertical = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = order.orderDishesString(context),
            style = titleSemiBoldStyle,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp)
        )

        (order.dishes ?: emptyList()).forEach() { dish ->


            Text(
                text = (dish.nameWithOptions),
                style = MaterialTheme.typography.subtitle1.copy(color = colorGreen),
                textAlign = TextAlign.Center,

                modifier = Modifier.padding(horizontal = padding + dishBgCornerRadius)
            )

            // Both text cells have weight 1f, so they split equally whatever width is left after
            // the optional 100dp image.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = padding + dishBgCornerRadius),
            ) {


                // The image is drawn only when a URL is present. Without it, the two text cells
                // share the full row width.
                if (dish.imageUrl != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(dish.imageUrl).crossfade(true)
                            .build(),
                        contentDescription = dish.nameWithOptions,
                        modifier = Modifier.size(100.dp)
                    )
                }

                // The template gets quantity first and priceFormatted second, so its placeholders
                // must match that order and those types. Locale.US fixes number formatting
                // regardless of the device locale.
                Text(
                    text = java.lang.String.format(
                        Locale.US,
                        stringResource(R.string.dish_price_and_quantity),
                        dish.quantity,
                        dish.priceFormatted
                    ),
                    style = MaterialTheme.typography.subtitle1,
                    modifier = Modifier.weight(1f)
                )



                // The total is shown exactly as the dish supplies it, with no formatting here.
                Text(
                    text = dish.totalFormatted,
                    style = MaterialTheme.typography.subtitle1,
                    modifier = Modifier.weight(1f)


                )


            }

            // A comment line appears only for a non-null value. An empty string still produces an
            // empty Text.
            dish.comments?.let { comments ->
                Text(
                    text = comments,
                    style = MaterialTheme.typography.subtitle1.copy(color = Color.Gray),

                    modifier = Modifier.padding(horizontal = padding + dishBgCornerRadius)
                )
            }


        }

    }
}
