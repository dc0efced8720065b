package com.ixnoria.ui.chat

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow of [color] at [alpha] behind the element: a rounded rectangle spread
 * [shadowRadius] beyond its bounds (shifted by the offsets), corners rounded by [borderRadius].
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowRadius: Dp = 20.dp,
    borderRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp
): Modifier = drawBehind {
    drawIntoCanvas {
        val paint = Paint()
        paint.color = color.copy(alpha = alpha)
        val radius = shadowRadius.toPx()
        val left = offsetX.toPx() - radius
        val top = offsetY.toPx() - radius
        it.drawRoundRect(
            left, top, size.width + offsetX.toPx() + radius, size.height + offsetY.toPx() + radius,
            borderRadius.toPx(), borderRadius.toPx(), paint
        )
    }
}
