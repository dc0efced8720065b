// Stand-in for androidx.appcompat:appcompat (AppCompatActivity): a FragmentActivity that can use a
// Toolbar from its layout as its action bar. setSupportActionBar makes the toolbar show the
// activity's title (unless it already has one) and host the options menu: onCreateOptionsMenu /
// onPrepareOptionsMenu fill the toolbar's menu and its item clicks go to onOptionsItemSelected.
package androidx.appcompat.app

import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity() {
    private var supportToolbar: Toolbar? = null
    private var toolbarActionBar: ActionBar? = null
    private var menuPending = false

    val supportActionBar: ActionBar?
        get() = toolbarActionBar

    open fun setSupportActionBar(toolbar: Toolbar?) {
        supportToolbar?.setOnMenuItemClickListener(null)
        supportToolbar = toolbar
        toolbarActionBar = null
        if (toolbar == null) return
        if (toolbar.title.isNullOrEmpty()) toolbar.title = title
        toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
        toolbarActionBar = ActionBar(toolbar, this)
        invalidateOptionsMenu()
    }

    /** Up from the action bar: goes to the parent activity declared in the manifest, if any. */
    open fun onSupportNavigateUp(): Boolean {
        val upIntent = parentActivityIntent ?: return false
        navigateUpTo(upIntent)
        return true
    }

    override fun invalidateOptionsMenu() {
        if (supportToolbar == null) {
            super.invalidateOptionsMenu()
            return
        }
        // Like the real toolbar action bar, the menu is (re)built once, after the current work.
        if (menuPending) return
        menuPending = true
        Handler(Looper.getMainLooper()).post {
            menuPending = false
            val toolbar = supportToolbar ?: return@post
            if (isFinishing || isDestroyed) return@post
            val menu = toolbar.menu
            menu.clear()
            if (!onCreateOptionsMenu(menu) || !onPrepareOptionsMenu(menu)) menu.clear()
        }
    }

    // With a support toolbar the options menu lives on the toolbar, not on a window decor action bar.
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean =
        if (featureId == Window.FEATURE_OPTIONS_PANEL && supportToolbar != null) false
        else super.onCreatePanelMenu(featureId, menu)
}
