/*
 * Draws the bold VIP customer label in a fixed red, placed at the vertical center of the trailing
 * edge of the space it fills.
 */
package com.ixnoria.activities.order_details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixnoria.R

@Composable fun VIPCustomerText() {
    // Fills the parent, insets by 8dp, then wraps to the label's size aligned CenterEnd, so it
    // sits at the end edge, centered vertically.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(8.dp)
        .wrapContentSize(Alignment.CenterEnd)
    ) {
        // Zero horizontal padding adds no space here; the 8dp padding on the Text sets the inset.
        Box(modifier = Modifier.padding(horizontal = 0.dp)) {
            Text(
                text = stringResource(id = R.string.vip_customer),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color(0xFFB00020),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
