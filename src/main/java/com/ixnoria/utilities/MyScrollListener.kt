/*
 * Adds each vertical scroll delta to currentScrollPosition, a running pixel offset that this class
 * never resets.
 */
package com.ixnoria.utilities

import androidx.recyclerview.widget.RecyclerView

class MyScrollListener : RecyclerView.OnScrollListener() {
    var currentScrollPosition = 0
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        currentScrollPosition += dy
    }
}
