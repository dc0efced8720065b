// Stand-in for com.google.accompanist:accompanist-appcompat-theme (AppCompatTheme): a MaterialTheme whose
// colours are read from the context's theme (colorPrimary, colorPrimaryDark, colorAccent; the app's AppCompat
// attributes when defined, else the framework's), with Material defaults for anything the theme lacks.
@file:JvmName("AppCompatThemeKt")

package com.google.accompanist.appcompattheme

import android.content.Context
import android.util.TypedValue
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Sets only primary, primaryVariant and secondary from the context's theme and leaves the
 * background, error and text colours and the typography at Material defaults, all of which the
 * library's AppCompatTheme also reads from the theme; it takes no context, readColors or
 * readTypography arguments.
 */
@Composable
fun AppCompatTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val colors = remember(context) { themeColors(context) }
    MaterialTheme(colors = colors, content = content)
}

private fun themeColors(context: Context): Colors {
    fun color(name: String, frameworkAttr: Int): Color? {
        val appAttr = context.resources.getIdentifier(name, "attr", context.packageName)
        for (attr in listOf(appAttr, frameworkAttr)) {
            if (attr == 0) continue
            val value = TypedValue()
            if (!context.theme.resolveAttribute(attr, value, true)) continue
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return Color(value.data)
            }
            if (value.resourceId != 0) {
                runCatching { return Color(context.resources.getColor(value.resourceId, context.theme)) }
            }
        }
        return null
    }
    val light = TypedValue().let {
        !context.theme.resolveAttribute(android.R.attr.isLightTheme, it, true) || it.data != 0
    }
    val base = if (light) lightColors() else darkColors()
    val primary = color("colorPrimary", android.R.attr.colorPrimary) ?: base.primary
    val primaryVariant = color("colorPrimaryDark", android.R.attr.colorPrimaryDark) ?: base.primaryVariant
    val secondary = color("colorAccent", android.R.attr.colorAccent) ?: base.secondary
    return base.copy(primary = primary, primaryVariant = primaryVariant, secondary = secondary)
}
