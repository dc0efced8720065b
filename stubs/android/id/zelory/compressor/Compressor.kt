// Stand-in for id.zelory:compressor 3.x (Compressor): copies the image into cacheDir/compressor/ and
// applies the Compression's constraints to the copy (default(): scale down and re-encode with
// Bitmap.compress), on coroutineContext (Dispatchers.IO by default); returns the compressed file.
package id.zelory.compressor

import android.content.Context
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

object Compressor {
    suspend fun compress(
        context: Context,
        imageFile: File,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        compressionPatch: Compression.() -> Unit = { default() }
    ): File = withContext(coroutineContext) {
        val compression = Compression().apply(compressionPatch)
        val cacheDir = File(context.cacheDir, "compressor").apply { mkdirs() }
        var result = imageFile.copyTo(File(cacheDir, imageFile.name), overwrite = true)
        compression.constraints.forEach { constraint ->
            while (!constraint.isSatisfied(result)) {
                result = constraint.satisfy(result)
            }
        }
        result
    }
}
