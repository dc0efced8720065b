/*
 * Renders one tab's bold black label. Tab index 0 uses the all string resource, and every other
 * tab shows the status text of the first order in its status group.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ixnoria.R
import com.ixnoria.network.models.Order

class TabLabelContent(
    private val index: Int,
    private val grouped: Map<Int, List<Order>>,
    private val groupStatus: Int,
    private val activity: MainActivity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = if (index == 0) stringResource(id = R.string.all)
            else grouped[groupStatus]?.first()?.getStatusText(activity).toString(),
            style = MaterialTheme.typography.subtitle1.copy(color = Color.Black, fontWeight = FontWeight.Bold),
        )
    }
}
