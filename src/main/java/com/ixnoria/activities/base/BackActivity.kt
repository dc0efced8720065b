package com.ixnoria.activities.base

/**
 * A screen opened from another: the action bar's up arrow goes back to it.
 */
open class BackActivity : BaseActivity() {

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
