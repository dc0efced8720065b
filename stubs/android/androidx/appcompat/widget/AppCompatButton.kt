// Stand-in for androidx.appcompat:appcompat (AppCompatButton): the framework Button under the
// appcompat name, built from code or inflated from layouts.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class AppCompatButton : Button {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
