// Stand-in for androidx.core:core (LocationRequestCompat): the update interval, minimum distance,
// minimum update interval and quality of a location request, built with its Builder.
package androidx.core.location

/**
 * Builder checks each setter's argument, and build copies the values into an immutable request.
 */
class LocationRequestCompat private constructor(
    internal val intervalMillis: Long,
    internal val minUpdateDistanceMeters: Float,
    internal val minUpdateIntervalMillis: Long,
    internal val quality: Int
) {
    /**
     * Unlike androidx, this Builder accepts a negative interval without throwing.
     */
    class Builder(private val intervalMillis: Long) {
        private var minUpdateDistanceMeters = 0f
        private var minUpdateIntervalMillis = intervalMillis
        private var quality = 102 // QUALITY_BALANCED_POWER_ACCURACY

        fun setMinUpdateDistanceMeters(minUpdateDistanceMeters: Float): Builder = apply {
            require(minUpdateDistanceMeters >= 0f) { "minUpdateDistanceMeters must be >= 0" }
            this.minUpdateDistanceMeters = minUpdateDistanceMeters
        }

        fun setMinUpdateIntervalMillis(minUpdateIntervalMillis: Long): Builder = apply {
            require(minUpdateIntervalMillis >= 0) { "minUpdateIntervalMillis must be >= 0" }
            this.minUpdateIntervalMillis = minUpdateIntervalMillis
        }

        fun setQuality(quality: Int): Builder = apply {
            require(quality == 100 || quality == 102 || quality == 104) { "quality must be a defined QUALITY constant" }
            this.quality = quality
        }

        fun build(): LocationRequestCompat =
            LocationRequestCompat(intervalMillis, minUpdateDistanceMeters, minUpdateIntervalMillis, quality)
    }
}
