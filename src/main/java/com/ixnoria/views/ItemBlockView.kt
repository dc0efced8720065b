/*
 * Builds a card for one InfoBlock: a header row with the title, an optional value and, for
 * collapsible blocks, an arrow, above a styled body that holds one child view per block item.
 * Everything is built once in the constructor; the body's margins, padding and background colour
 * come from the block's body style, and each item becomes a text, number, stack, progress-bar or
 * button view according to its type string. The only mutable state is isCollapsed, which the
 * header's click listener flips and updateCollapseImageView turns into the arrow image and the
 * body's visibility.
 */
package com.ixnoria.views

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixnoria.R
import com.ixnoria.network.responses.InfoBlock

/**
 * The currency string is not kept as a field; it is only passed on to the styling calls and to the
 * item views built in init.
 */
class ItemBlockView(
    context: Context,
    private val itemsBlock: InfoBlock,
    currency: String,
) : CardView(context) {

    private val headerLinearLayout: LinearLayout
    private val titleTextView: TextView
    private val valueTextView: TextView
    private val collapseImageView: ImageView

    private val bodyLinearLayout: LinearLayout
    /**
     * True while the body is hidden; it stays false for blocks that are not collapsible, since
     * only the collapsible branch in init ever sets it.
     */
    private var isCollapsed = false
    private val containerLinearLayout: LinearLayout

    init {
        val cardLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = dp(8)
        cardLayoutParams.setMargins(margin, margin, margin, margin)
        this.layoutParams = cardLayoutParams
        radius = dp(8).toFloat() // card corner radius
        elevation = dp(5).toFloat() // card elevation

        layoutTransition = LayoutTransition()

        containerLinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        headerLinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        titleTextView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(4), dp(8), dp(4))
            }
            text = itemsBlock.title
            // The title style is passed without a null check, unlike the value style below, so the
            // block's title style must be present.
            styleWithTextOptions(itemsBlock.styles.title, currency)
        }

        valueTextView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(4), dp(8), dp(4))
            }
            // Built even when the value is null, but attached to the header only when it is not,
            // as checked further down.
            text = itemsBlock.value.toString()
            itemsBlock.styles.value?.let { styleWithTextOptions(it, currency) }
        }

        // Its height matches the header's, so FIT_CENTER scales the arrow image to the header's
        // height.
        collapseImageView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(dp(4), dp(4), dp(4), dp(4))
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        bodyLinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val bodyStyle = itemsBlock.styles.body
            val bodyLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    dp(bodyStyle.margin.left),
                    dp(bodyStyle.margin.top),
                    dp(bodyStyle.margin.right),
                    dp(bodyStyle.margin.bottom)
                )
            }
            layoutParams = bodyLayoutParams
            setPadding(
                dp(bodyStyle.padding.left),
                dp(bodyStyle.padding.top),
                dp(bodyStyle.padding.right),
                dp(bodyStyle.padding.bottom)
            )
            // rounded background for bodyView
            setBackgroundResource(R.drawable.bg_rounded_corners)

            // set background color
            val background = background as GradientDrawable
            // Color.parseColor throws IllegalArgumentException when bgColor is not a colour string
            // it accepts, such as "#RRGGBB" or "#AARRGGBB", so a bad value makes building the
            // whole card fail.
            background.setColor(Color.parseColor(bodyStyle.bgColor))
            setBackground(background)
        }

        containerLinearLayout.let {
            it.addView(headerLinearLayout)
            headerLinearLayout.addView(titleTextView)
            if (itemsBlock.value != null)
                headerLinearLayout.addView(valueTextView)
            // Added after the title and value and before the arrow, so the arrow, when there is
            // one, stays the header's last child.
            headerLinearLayout.addFillerView()
            if (itemsBlock.collapsible) {
                headerLinearLayout.addView(collapseImageView)
                // Set initial collapsed state
                isCollapsed = itemsBlock.defaultToOpen == false

                // Set initial collapse/expand icon
                updateCollapseImageView()

                // Set click listener for header
                headerLinearLayout.setOnClickListener {
                    isCollapsed = !isCollapsed
                    updateCollapseImageView()
                }
            }
            it.addView(bodyLinearLayout)
            // Items are added in list order; an item whose type matches none of these strings is
            // skipped with no view and no error.
            for (item in itemsBlock.items) {
                when (item.type) {
                    "text" -> {
                        bodyLinearLayout.addView(TextItemView(context, item, currency))
                    }

                    "number" -> {
                        bodyLinearLayout.addView(NumberItemView(context, item, currency))
                    }

                    "stack" -> {
                        bodyLinearLayout.addView(StackItemView(context, item, currency))
                    }

                    "progress_bar" -> {
                        bodyLinearLayout.addView(ProgressBarItemView(context, item, currency))
                    }

                    "button" -> {
                        bodyLinearLayout.addView(ButtonItemView(context, item, currency))
                    }
                }
            }
        }

        addView(containerLinearLayout)
    }

    /**
     * Derives everything from isCollapsed: collapsed shows the up arrow and sets the body GONE so
     * it takes no space, otherwise the down arrow and a visible body. It is public, and calling it
     * on a non-collapsible block still changes the body's visibility even though the arrow is not
     * in the header.
     */
    fun updateCollapseImageView() {
        if (isCollapsed) {
            collapseImageView.setImageResource(R.drawable.ic_arrow_up)
            bodyLinearLayout.visibility = View.GONE
        } else {
            collapseImageView.setImageResource(R.drawable.ic_arrow_down)
            bodyLinearLayout.visibility = View.VISIBLE
        }
    }
}
