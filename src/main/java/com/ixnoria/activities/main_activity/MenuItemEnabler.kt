/*
 * Runnable that re-enables a menu item, unless the activity is finishing or already destroyed.
 */
package com.ixnoria.activities.main_activity

import android.view.MenuItem

class MenuItemEnabler(private val activity: MainActivity, private val item: MenuItem) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) item.isEnabled = true
    }
}
