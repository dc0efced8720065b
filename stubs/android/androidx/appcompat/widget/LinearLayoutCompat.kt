// Stand-in for androidx.appcompat:appcompat (LinearLayoutCompat): the framework LinearLayout under
// the appcompat name, with its LayoutParams (margins, gravity, weight).
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class LinearLayoutCompat : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open class LayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height)
}
