/*
 * Draws one full-width outlined button for a language choice. A selected button has a dark teal
 * fill with white text, and an unselected one is white with black text. The JvmName annotation
 * fixes the generated Java class name as LanguagesActivityKt.
 */
@file:JvmName("LanguagesActivityKt")

package com.ixnoria.activities

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LanguageItem(
    title: String = "Test",
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    val btnShape = RoundedCornerShape(8.dp)

    val buttonColor = ButtonDefaults.buttonColors(
        backgroundColor = if (isSelected) Color(0xFF036158) else Color.White
    )

    // Clicking the already selected language does nothing
    val clickWrapper: () -> Unit = remember(isSelected, onClick) {
        {
            if (!isSelected) {
                onClick.invoke()
            }
        }
    }

    // The padding is 8dp at the start, top and end and none at the bottom, so each stacked button
    // gets an 8dp gap above it.
    OutlinedButton(
        shape = btnShape,
        colors = buttonColor,
        onClick = clickWrapper,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
    ) {
        // The text colour is the opposite of the background, which keeps the label readable in
        // both states.
        Text(
            text = title,
            color = if (isSelected) Color.White else Color.Black,
            style = TextStyle(fontSize = 16.sp),
            modifier = Modifier.padding(vertical = 6.dp)
        )
    }
}
