package io.welbelia.location_services_abstraction

internal object Consts {
    const val AUSAMA = false

    // How often gps requests location updates in milliseconds
    const val GPS_INTERVAL = 500L

    // How often gps will accept location updates not faster than this value in milliseconds
    const val GPS_FASTEST_INTERVAL = 100L

    // Maximum allowed age of the location in milliseconds
    const val LOCATION_CACHE_TIME_LIMIT = 300L*3*1000

    // Timeout for loading location in milliseconds
    const val LOCATION_LOADING_TIMEOUT = 5000L

    // Accuracy threshold in meters
    const val ACCURACY_THRESHOLD = 20
}
