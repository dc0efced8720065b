// Stand-in for androidx.appcompat:appcompat (Toolbar): the framework toolbar (title, menu,
// navigation) under the appcompat name, inflatable from layouts.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class Toolbar : android.widget.Toolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
