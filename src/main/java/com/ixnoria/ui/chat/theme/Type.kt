package com.ixnoria.ui.chat.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Bold title text (dialog titles, order status, button labels). */
val titleBoldStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp)

/** Semi-bold title text (order numbers, stopped-work message). */
val titleSemiBoldStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp)

/** Semi-bold button label text (dialog buttons). */
val buttonSemiBoldStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
