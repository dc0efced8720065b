/*
 * Refreshes every order row on a timer and reposts itself each layoutUpdateInterval. When
 * shouldSkipLayoutUpdate is set, it skips one tick. The loop stops once the activity is finishing
 * or destroyed.
 */
package com.ixnoria.activities.main_activity

import android.util.Log

internal class LayoutUpdateRunnable(private val mainActivity: MainActivity)
    : Runnable {
    override fun run() {
        if (!mainActivity.isFinishing && !mainActivity.isDestroyed) {
            if (!mainActivity.shouldSkipLayoutUpdate) {
                if (mainActivity.ordersModels.isNotEmpty()) {
                    Log.i(mainActivity.TAG, "will adapter?.notifyItemRangeChanged")
                    mainActivity.adapter?.notifyItemRangeChanged(0, mainActivity.ordersModels.size)
                }
            } else mainActivity.shouldSkipLayoutUpdate = false
            mainActivity.layoutUpdateHandler.postDelayed(this, mainActivity.layoutUpdateInterval)
        }
    }
}
