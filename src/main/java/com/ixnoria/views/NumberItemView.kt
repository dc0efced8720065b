/*
 * Shows one numeric block item as a single row, the label on the left and the value after it, each
 * styled from the item's optional label and value styles together with the currency. All views are
 * created and attached once in the constructor and nothing changes afterwards.
 */
package com.ixnoria.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnoria.network.responses.BlockItem

class NumberItemView(
    context: Context,
    private val blockItem: BlockItem,
    currency: String,
) :
    LinearLayout(context) {

    private val labelTextView: TextView
    private val valueTextView: TextView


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
                // Weight 1 lets the label absorb the row's spare width, which pushes the value
                // view to the row's right edge.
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
            // The value is shown through toString, so whatever it holds is displayed as-is, with
            // no number formatting in this class.
            text = blockItem.value.toString()
            blockItem.styles.value?.let { styleWithTextOptions(it, currency) }
        }

        addView(labelTextView)
        addView(valueTextView)
    }
}
