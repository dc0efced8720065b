// Stand-in for androidx.appcompat:appcompat (AppCompatAutoCompleteTextView): the framework
// AutoCompleteTextView (adapter, filtering, drop-down) under the appcompat name.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.AutoCompleteTextView

open class AppCompatAutoCompleteTextView : AutoCompleteTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
