package com.ixnoria.ui.chat.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The padding on each side of the chat's and the home tabs' rows. */
val horizontalPadding: Dp = 16.dp

/** The chat's scaffold: its state (drawer and snackbar) and the content it pads. */
@Composable
fun JetchatScaffold(scaffoldState: ScaffoldState, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(scaffoldState = scaffoldState, content = content)
}
