package com.ixnoria.ui.chat

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow of the given colour behind the content: rings of the colour fading out over
 * shadowRadius around the bounds, offset by offsetX/offsetY.
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = drawBehind {
    val steps = 8
    val r = shadowRadius.toPx()
    for (i in steps downTo 1) {
        val grow = r * i / steps
        drawRoundRect(
            color = color.copy(alpha = alpha / steps),
            topLeft = androidx.compose.ui.geometry.Offset(offsetX.toPx() - grow, offsetY.toPx() - grow),
            size = androidx.compose.ui.geometry.Size(size.width + 2 * grow, size.height + 2 * grow),
            cornerRadius = CornerRadius(borderRadius.toPx() + grow)
        )
    }
}
