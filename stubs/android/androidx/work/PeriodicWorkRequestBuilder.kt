// Stand-in for androidx.work:work-runtime-ktx (PeriodicWorkRequestBuilder): Kotlin shorthand for
// PeriodicWorkRequest.Builder with a reified worker class.
package androidx.work

import java.util.concurrent.TimeUnit

inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit
): PeriodicWorkRequest.Builder = PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)
