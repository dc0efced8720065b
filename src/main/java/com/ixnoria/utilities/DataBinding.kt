/*
 * Data-binding adapters that let layout XML set the background of a TextView or a LinearLayout
 * from a resource id.
 */
package com.ixnoria.utilities

import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object DataBinding {
    @JvmStatic
    @BindingAdapter("app:backgroundColorRes")
    fun TextView.setBackgroundColor(@ColorRes colorRes: Int) {
        // setBackgroundResource takes either a color or a drawable resource, so both adapters do
        // the same thing; the annotations only check what callers pass.
        setBackgroundResource(colorRes)
    }

    @JvmStatic
    @BindingAdapter("app:linearLayoutColor")
    fun LinearLayout.setLinearLayoutColor(@DrawableRes colorRes: Int) {
        setBackgroundResource(colorRes)
    }

}
