/*
 * Row label for the hide button: it shows the localized hide text at 16 sp in bold, and it can
 * only be called inside a RowScope.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixnoria.R

@Composable
fun RowScope.HideButtonText() {
    Text(
        text = stringResource(id = R.string.hide),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
