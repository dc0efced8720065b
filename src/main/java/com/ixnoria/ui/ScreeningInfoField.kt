/*
 * Shows a title label beside a coloured value box, both built in code from ScreeningInfoField XML
 * attributes read by index. setValue and setValueSuffix rebuild the value text from the stored
 * value and suffix, formatted with formatWithDecimal and bidi-wrapped. setStringValue writes raw
 * text, which those setters later overwrite.
 */
package com.ixnoria.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.BidiFormatter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixnoria.R
import com.ixnoria.utilities.formatWithDecimal

class ScreeningInfoField(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var value: Long = 0
    /**
     * When true, setValue hides the whole field for any value of zero or less; the initial XML
     * value is not checked against this flag.
     */
    private val hideIfZero: Boolean
    private var valueSuffix: String = ""

    private val titleTextView: TextView
    private val valueTextView: TextView

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ScreeningInfoField, 0, 0
        )

        hideIfZero = array.getBoolean(0, false)

        val title = array.getString(1)
        val titleBackgroundColor =
            array.getColor(2, ContextCompat.getColor(context, R.color.md_green_500))
        val titleSize = array.getDimensionPixelSize(3, 0)
        val titleWeight = array.getFloat(9, 1.2f)

        value = array.getInt(5, 0).toLong()
        valueSuffix = array.getString(8) ?: ""
        val valueBackgroundColor =
            array.getColor(6, ContextCompat.getColor(context, R.color.md_green_500))
        val valueSize = array.getDimensionPixelSize(7, 0)
        val valueWeight = array.getFloat(4, 1.0f)
        array.recycle()

        titleTextView = TextView(context)
        // TableRow.LayoutParams is a subclass of LinearLayout.LayoutParams, so this layout honours
        // its weight when sharing space with the value box.
        titleTextView.layoutParams = TableRow.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also { params -> params.weight = titleWeight }
        titleTextView.text = title
        // Auto-sizing from 8 to 14 dip in 2 dip steps and the single-line limit are applied only
        // on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            titleTextView.setAutoSizeTextTypeUniformWithConfiguration(
                8, 14, 2, TypedValue.COMPLEX_UNIT_DIP
            );
            titleTextView.maxLines = 1
        }
        if (titleSize > 0) titleTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            titleSize.toFloat()
        )
        // The colour read as the title background is used here as the title's text colour.
        titleTextView.setTextColor(titleBackgroundColor)
        titleTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        titleTextView.textAlignment = TEXT_ALIGNMENT_VIEW_START


        // An end padding of 8 dp keeps the title text from touching the value box, and it flips
        // side in right-to-left layouts.
        titleTextView.setPaddingRelative(0, 0, dp(8), 0)


        valueTextView = TextView(context)
        valueTextView.layoutParams = TableRow.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also { params -> params.weight = valueWeight }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            valueTextView.setAutoSizeTextTypeUniformWithConfiguration(
                8, 14, 2, TypedValue.COMPLEX_UNIT_DIP
            );
            valueTextView.maxLines = 1
        }
        if (valueSize > 0) valueTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            valueSize.toFloat()
        )
        // The initial text is the raw number, not passed through formatWithDecimal or
        // BidiFormatter as later updates are.
        valueTextView.text = "$value $valueSuffix"
        valueTextView.setTextColor(context.resources.getColor(android.R.color.white))
        valueTextView.gravity = Gravity.CENTER
        valueTextView.textAlignment = TEXT_ALIGNMENT_CENTER
        valueTextView.setBackgroundResource(R.drawable.bg_info_field)

        // The cast requires bg_info_field to inflate as a GradientDrawable, otherwise construction
        // throws ClassCastException.
        val intermediary = valueTextView.background as GradientDrawable
        intermediary.setColor(valueBackgroundColor)

        addView(titleTextView)
        addView(valueTextView)
    }

    fun setValue(value: Long) {

        if (hideIfZero) {
            visibility = if (value > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        this.value = value


        // unicodeWrap keeps the number and suffix in order when the surrounding text direction
        // differs.
        valueTextView.text = BidiFormatter.getInstance()
            .unicodeWrap(
                "${formatWithDecimal(value)} $valueSuffix"
            )

    }

    fun setValueSuffix(valueSuffix: String?) {
        // A null suffix is ignored, which leaves the current suffix and text untouched.
        if (valueSuffix != null){
            this.valueSuffix = valueSuffix

            valueTextView.text = BidiFormatter.getInstance()
                .unicodeWrap(
                    "${formatWithDecimal(value)} $valueSuffix"
                )
        }
    }

    fun setStringValue(value : String){
        valueTextView.text = value
    }

    /**
     * Converts dp to pixels for this display; toInt truncates, e.g. 8 dp at density 1.5 gives 12.
     */
    private fun dp(dips:Int) : Int{
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
