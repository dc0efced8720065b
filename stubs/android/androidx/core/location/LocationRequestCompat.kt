// Stand-in for androidx.core:core (LocationRequestCompat): the update interval and minimum
// distance of a location request, built with its Builder.
package androidx.core.location

class LocationRequestCompat private constructor(
    internal val intervalMillis: Long,
    internal val minUpdateDistanceMeters: Float
) {
    class Builder(private val intervalMillis: Long) {
        private var minUpdateDistanceMeters = 0f

        fun setMinUpdateDistanceMeters(minUpdateDistanceMeters: Float): Builder = apply {
            require(minUpdateDistanceMeters >= 0f) { "minUpdateDistanceMeters must be >= 0" }
            this.minUpdateDistanceMeters = minUpdateDistanceMeters
        }

        fun build(): LocationRequestCompat = LocationRequestCompat(intervalMillis, minUpdateDistanceMeters)
    }
}
