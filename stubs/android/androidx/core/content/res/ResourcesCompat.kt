// Stand-in for androidx.core:core (ResourcesCompat): loads a font resource (res/font) as a
// Typeface through the framework Resources.
package androidx.core.content.res

import android.content.Context
import android.graphics.Typeface

object ResourcesCompat {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = context.resources.getFont(id)
}
