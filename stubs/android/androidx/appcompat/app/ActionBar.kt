// Stand-in for androidx.appcompat:appcompat (ActionBar): the action bar an AppCompatActivity gets
// from setSupportActionBar; its title is the toolbar's title, and its up arrow is the toolbar's
// navigation button, which calls the activity's onSupportNavigateUp.
package androidx.appcompat.app

import androidx.appcompat.widget.Toolbar

class ActionBar internal constructor(private val toolbar: Toolbar, private val activity: AppCompatActivity) {
    var title: CharSequence?
        get() = toolbar.title
        set(value) {
            toolbar.title = value
        }

    fun setDisplayHomeAsUpEnabled(showHomeAsUp: Boolean) {
        if (showHomeAsUp) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert)
            toolbar.setNavigationOnClickListener { activity.onSupportNavigateUp() }
        } else {
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        }
    }
}
