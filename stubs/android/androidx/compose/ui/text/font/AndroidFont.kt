// Stand-in for androidx.compose.ui:ui-text's Android Font(resId) (a font in res/font), which the desktop artifact
// can't load. It gives a desktop font whose bytes are read, when first needed, from the app's resources.
@file:JvmName("AndroidFontKt")

package androidx.compose.ui.text.font

import android.app.ActivityThread

fun Font(resId: Int, weight: FontWeight = FontWeight.Normal, style: FontStyle = FontStyle.Normal): Font =
    androidx.compose.ui.text.platform.Font("android-font:$resId", {
        ActivityThread.currentApplication().resources.openRawResource(resId).use { it.readBytes() }
    }, weight, style)
