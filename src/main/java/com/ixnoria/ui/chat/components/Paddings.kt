package com.ixnoria.ui.chat.components

import androidx.compose.ui.unit.dp

/** The horizontal inset shared by the app's Compose rows (the orders tabs' edge padding). */
val horizontalPadding = 16.dp
