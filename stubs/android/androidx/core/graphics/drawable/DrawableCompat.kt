// Stand-in for androidx.core:core (DrawableCompat): tints a drawable with the framework API.
package androidx.core.graphics.drawable

import android.graphics.drawable.Drawable

object DrawableCompat {
    @JvmStatic
    fun setTint(drawable: Drawable, tint: Int) {
        drawable.setTint(tint)
    }
}
