/*
 * Wraps a Play services resolvable exception and launches its resolution for a result only when
 * LSA.isGoogle reports true; otherwise nothing happens.
 */
package io.welbelia.location_services_abstraction

import androidx.appcompat.app.AppCompatActivity

class ResolvableApiException internal constructor(
    private val gsmResolvableApiException: com.google.android.gms.common.api.ResolvableApiException? = null,
    private val hsmResolvableApiException: ResolvableApiException? = null
) {
    fun startResolutionForResult(context: AppCompatActivity, requestCode: Int) {
        try {
            when (LSA.isGoogle(context)) {
                true -> {
                    gsmResolvableApiException?.startResolutionForResult(context, requestCode)
                }
                false -> {}
            }
        } catch (ex: Exception) {
            // Failures while launching are printed rather than rethrown, so the caller gets no
            // signal.
            ex.printStackTrace()
        }
    }
}
