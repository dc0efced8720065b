/*
 * When passed true, inserts the wallet entry into the drawer at position 3; false leaves the
 * drawer unchanged.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.R

class PrepareDrawerCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) activity.drawer.prepareDrawerAddItemAtPosition(
            stringId = R.string.drawer_wallet_title,
            drawableId = R.drawable.ic_drawer_wallet,
            position = 3
        )
    }
}
