// Stand-in for io.coil-kt:coil (ImageRequest): holds what the request asks for; nothing is fetched.
package coil.request

import android.content.Context

class ImageRequest private constructor(
    val context: Context,
    val data: Any?,
    val crossfade: Boolean,
) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var crossfade = false

        fun data(data: Any?): Builder = apply { this.data = data }

        fun crossfade(enable: Boolean): Builder = apply { crossfade = enable }

        fun build(): ImageRequest = ImageRequest(context, data, crossfade)
    }
}
