// Stand-in for androidx.compose.ui:ui (Android resource readers stringResource, colorResource and
// painterResource(Int)), which the desktop artifact does not have. They read the Android resources of
// LocalContext. painterResource draws the drawable (bitmap, vector, shape...) into a bitmap at its intrinsic
// size and hands it to Compose as a BitmapPainter; a ColorDrawable becomes a ColorPainter.
@file:JvmName("AndroidResourcesKt")

package androidx.compose.ui.res

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The string resource [id], in the current configuration's language. */
@Composable
fun stringResource(id: Int): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}

/** The string resource [id] formatted with [formatArgs]. */
@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id, *formatArgs)
}

/** The color resource [id], resolved with the context's theme. */
@Composable
fun colorResource(id: Int): Color {
    LocalConfiguration.current
    val context = LocalContext.current
    return Color(context.resources.getColor(id, context.theme))
}

/** A Painter for the drawable resource [id]. */
@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    return remember(id, context, configuration) { loadPainter(context, id) }
}

private fun loadPainter(context: Context, id: Int): Painter {
    val drawable = context.resources.getDrawable(id, context.theme)
    if (drawable is ColorDrawable) return ColorPainter(Color(drawable.color))
    val w = drawable.intrinsicWidth
    val h = drawable.intrinsicHeight
    if (w <= 0 || h <= 0) return ColorPainter(Color.Transparent)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, w, h)
    drawable.draw(Canvas(bitmap))
    val pixels = IntArray(w * h)
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
    // Android colour ints (0xAARRGGBB, not premultiplied) are BGRA bytes in little-endian order.
    val bytes = ByteBuffer.allocate(w * h * 4).order(ByteOrder.LITTLE_ENDIAN)
    bytes.asIntBuffer().put(pixels)
    val image = Image.makeRaster(ImageInfo(w, h, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL), bytes.array(), w * 4)
    return BitmapPainter(image.toComposeImageBitmap())
}
