// Stand-in for androidx.appcompat:appcompat (ActionBar): the action bar an AppCompatActivity gets
// from setSupportActionBar; its title is the toolbar's title.
package androidx.appcompat.app

import androidx.appcompat.widget.Toolbar

class ActionBar internal constructor(private val toolbar: Toolbar) {
    var title: CharSequence?
        get() = toolbar.title
        set(value) {
            toolbar.title = value
        }
}
