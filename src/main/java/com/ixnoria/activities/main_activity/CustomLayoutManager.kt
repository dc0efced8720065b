/*
 * Lets a recycler view's vertical scrolling be switched off at runtime: setScrollEnabled sets a
 * flag, true by default, that canScrollVertically checks before deferring to LinearLayoutManager.
 */
package com.ixnoria.activities.main_activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//Class for disable scroll feature for recyclerview

class CustomLayoutManager(context: Context?) : LinearLayoutManager(context) {
    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    private var isScrollEnabled = true

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
        return super.computeVerticalScrollExtent(state)
    }

    override fun canScrollVertically(): Boolean {
        // Enabling only restores the base class answer, so it never forces scrolling the layout
        // would not otherwise allow.
        return isScrollEnabled && super.canScrollVertically()
    }
}
