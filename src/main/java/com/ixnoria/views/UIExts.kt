/*
 * Helpers for building and styling Android views in code: a weighted spacer for a LinearLayout,
 * applying server-supplied TextOptions to a TextView, and sp/dp to pixel conversion using the
 * view's display metrics. The helpers are independent and share no state.
 */
package com.ixnoria.views

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.ixnoria.R
import com.ixnoria.network.responses.TextOptions

fun LinearLayout.addFillerView() {
    val isHorizontal = orientation == LinearLayout.HORIZONTAL
    addView(
        View(context).apply {
            // The spacer gets zero size on the layout's main axis and weight 1, so it takes all
            // leftover space. For example, placed between two fixed buttons in a horizontal row,
            // it pushes the second button to the far end. Orientation is read when this is called,
            // so set it first.
            layoutParams = (if(isHorizontal) {
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            } else {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0)
            }).apply {
                weight = 1f
            }
        }
    )
}

fun TextView.styleWithTextOptions(style: TextOptions, currency: String) {
    val font = ResourcesCompat.getFont(context, R.font.the_sans_arabic)

    style.let {
        // The textSize setter treats this value as sp.
        textSize = style.size.toFloat()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // same applies to bgColor below.
        setTextColor(Color.parseColor(it.color))
        setTypeface(font, when {
            it.bold && it.italic -> Typeface.BOLD_ITALIC
            it.bold -> Typeface.BOLD
            it.italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        })
        it.bgColor?.let { bgColor ->
            if(it.bubble) {
                setBackgroundResource(R.drawable.bg_bubble)
                // mutate() keeps the colour change from reaching other views that share the bubble
                // drawable. The cast requires bg_bubble to load as a GradientDrawable.
                background = (background.mutate() as GradientDrawable).apply {
                    setColor(Color.parseColor(bgColor))
                }
            } else setBackgroundColor(Color.parseColor(bgColor))
        }
        if (style.currency) {
            // Appends to whatever text is already set, so the text must be assigned before this
            // call. Calling this twice appends the currency twice.
            text = "${this.text} $currency"
        }
    }
}

fun View.sp(value: Int) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    value.toFloat(),
    context.resources.displayMetrics
)

/**
 * Unlike sp, which returns an unrounded Float, this truncates to Int. For example, dp(10) at
 * density 2.75 gives 27.5, which becomes 27.
 */
fun View.dp(value: Int) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value.toFloat(),
    context.resources.displayMetrics
).toInt()
