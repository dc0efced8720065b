/*
 * Renders one block item as a horizontal row of label, value text, minimum, a small horizontal
 * progress bar and maximum, in that order. The bar's fill is computed once in the constructor as a
 * percentage from the item's min, max and current numbers, and the bar is tinted when the item's
 * bar style carries a colour. The min and max labels have a fixed width and, on Android 8.0 and
 * later, shrink their text to stay on one line.
 */
package com.ixnoria.views

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.ixnoria.network.responses.BlockItem

class ProgressBarItemView(
    context: Context,
    private val blockItem: BlockItem,
    currency: String,
) : LinearLayout(context) {

    private val labelTextView: TextView
    private val valueTextView: TextView
    private val minTextView: TextView
    private val maxTextView: TextView
    private val progressBar: ProgressBar

    init {

        orientation = LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        labelTextView = TextView(
            context
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(4), dp(8), dp(4))
                gravity = Gravity.CENTER_VERTICAL
                // Weight 1 gives the label all spare width, so the value, min, bar and max keep
                // their own sizes at the row's end.
                weight = 1f
            }
            text = blockItem.label
            blockItem.styles.label?.let { styleWithTextOptions(it, currency) }
        }
        valueTextView = TextView(
            context
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(4), dp(8), dp(4))
                gravity = Gravity.CENTER_VERTICAL
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            text = blockItem.value.toString()
            blockItem.styles.value?.let { styleWithTextOptions(it, currency) }
        }

        minTextView = TextView(
            context
        ).apply {
            // A fixed width rather than wrap_content keeps the bar's position independent of how
            // long the min text is.
            layoutParams = LinearLayout.LayoutParams(
                dp(40),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dp(4), 0, dp(4))
                gravity = Gravity.CENTER_VERTICAL
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            text = blockItem.min.toString()
            blockItem.styles.min?.let { styleWithTextOptions(it, currency) }
            // Autosizing needs API 26; on older versions the text keeps its styled size inside the
            // fixed-width box.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                maxLines = 1
                setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
        }


        progressBar = ProgressBar(context,null, android.R.attr.progressBarStyleHorizontal).apply {
            layoutParams = LinearLayout.LayoutParams(
                dp(64),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // Null max and min fall back to 100 and 0, so an item with only current set is read as
            // a plain percentage.
            val range = (blockItem.max ?: 100) - (blockItem.min ?: 0)
            // Maps current onto 0..100 with truncating integer division: min 20, max 70, current
            // 45 gives range 50 and (25 * 100) / 50 = 50. A zero range divides by 1 instead of
            // throwing, and a current outside min..max yields a value outside 0..100, which
            // ProgressBar clamps to its default range.
            var progress: Int = (((blockItem.current ?: 0) - (blockItem.min ?: 0)) * 100) / (if (range != 0) range else 1)
            this.progress = progress
            // The tint is applied only when both the bar style and its colour exist; parseColor
            // throws on a colour string it does not accept.
            blockItem.styles.bar?.let {
                it.color?.let { color ->
                    DrawableCompat.setTint(this.progressDrawable, Color.parseColor(color))
                }
            }
        }

        maxTextView = TextView(
            context
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                dp(40),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dp(4), 0, dp(4))
                gravity = Gravity.CENTER_VERTICAL
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            text = blockItem.max.toString()
            blockItem.styles.max?.let { styleWithTextOptions(it, currency) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                maxLines = 1
                setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
        }

        addView(labelTextView)
        addView(valueTextView)
        addView(minTextView)
        addView(progressBar)
        addView(maxTextView)
    }
}
