// Stand-in for id.zelory:compressor 3.x (constraint.default / DefaultConstraint): decodes the image
// sub-sampled to about width x height and re-encodes it with Bitmap.compress(format, quality), into a
// file whose extension matches the format.
package id.zelory.compressor.constraint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

class DefaultConstraint(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : Constraint {
    private var done = false

    override fun isSatisfied(imageFile: File): Boolean = done

    override fun satisfy(imageFile: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        var sample = 1
        while (bounds.outHeight / (sample * 2) >= height && bounds.outWidth / (sample * 2) >= width) sample *= 2
        // Unlike the library, which also turns the decoded bitmap upright by the image's EXIF
        // orientation before writing it, this stub writes the bitmap as decoded.
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Cannot decode image ${imageFile.path}")
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        val result = File(imageFile.parentFile, "${imageFile.nameWithoutExtension}.$extension")
        val bytes = java.io.ByteArrayOutputStream()
        if (!bitmap.compress(format, quality, bytes)) throw IOException("Cannot compress image ${imageFile.path}")
        if (result != imageFile) imageFile.delete()
        result.writeBytes(bytes.toByteArray())
        bitmap.recycle()
        done = true
        return result
    }
}

fun Compression.default(
    width: Int = 612,
    height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    constraint(DefaultConstraint(width, height, format, quality))
}
