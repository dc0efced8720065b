/*
 * Shows one block item as a row with a label, a value carrying a stack count overlaid on it, and a
 * counter at the end. The value and the stack count share a FrameLayout, so the count is drawn
 * over the value's area at its top-end corner, like a badge. All views are built and attached once
 * in the constructor, each styled from its optional entry in the item's styles.
 */
package com.ixnoria.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnoria.network.responses.BlockItem

class StackItemView(
    context: Context,
    private val blockItem: BlockItem,
    currency: String,
) : LinearLayout(context) {

    private val labelTextView: TextView
    private val valueTextView: TextView
    private val stacksTextView: TextView
    private val stacksFrameLayout: FrameLayout
    private val counterTextView: TextView


    init {
        orientation = HORIZONTAL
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
                // Weight 1 gives the label the row's spare width, pushing the value pair and the
                // counter to the end.
                weight = 1f
            }
            text = blockItem.label
            blockItem.styles.label?.let { styleWithTextOptions(it, currency) }
        }
        valueTextView = TextView(context).apply {
            // FrameLayout params because this view sits inside stacksFrameLayout, not directly in
            // the row; its larger top margin leaves space above the value for the stack count in
            // the corner.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(8), dp(8), dp(4))
                gravity = Gravity.CENTER_VERTICAL
                gravity = Gravity.CENTER
            }
            text = blockItem.value.toString()
            blockItem.styles.value?.let { styleWithTextOptions(it, currency) }
        }
        stacksTextView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // With no margins the count sits flush against the frame's top-end edge,
                // overlapping the value's margin area.
                gravity = Gravity.TOP or Gravity.END
            }
            text = blockItem.stacks.toString()
            blockItem.styles.stacks?.let { styleWithTextOptions(it, currency) }
        }
        stacksFrameLayout = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Horizontal margins separate the overlaid value and count from the label and the
                // counter.
                setMargins(dp(16), 0, dp(16), 0)
            }
        }

        counterTextView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(4), dp(8), dp(4))
                gravity = Gravity.CENTER_VERTICAL
            }
            text = blockItem.counter.toString()
            blockItem.styles.counter?.let { styleWithTextOptions(it, currency) }
        }

        addView(labelTextView)
        // The frame goes between label and counter; valueTextView is added to it before
        // stacksTextView, so the count is drawn on top of the value.
        addView(stacksFrameLayout)
        stacksFrameLayout.addView(valueTextView)
        stacksFrameLayout.addView(stacksTextView)
        addView(counterTextView)
    }
}
