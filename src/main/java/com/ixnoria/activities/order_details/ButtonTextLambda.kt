/*
 * Draws a bold subtitle1 label inside a button row, with text from driverActionText for the first
 * order in the list.
 */
package com.ixnoria.activities.order_details

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.ixnoria.network.models.Order

internal class ButtonTextLambda(private val context: Context, private val value: List<Order>) {

	@Composable
	operator fun invoke(button: RowScope) {
		// Needs a non-empty list, because first() throws on an empty one.
		Text(
		  driverActionText(context, value.first()),
		  style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
		)
	}
}
