/*
 * Displays a block item as one full-width line of text built only from its label, with the item's
 * optional label style applied; the item's other fields are not shown.
 */
package com.ixnoria.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixnoria.network.responses.BlockItem

class TextItemView(
    context: Context,
    private val blockItem: BlockItem,
    currency: String,
) : AppCompatTextView(context) {

    init {
        layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(dp(8), dp(4), dp(8), dp(4))
            gravity = Gravity.CENTER_VERTICAL
        }
        text = blockItem.label
        blockItem.styles.label?.let { styleWithTextOptions(it, currency) }
    }
}
