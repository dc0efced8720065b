/*
 * Reports that the SDK entered restricted mode by writing to the Android log under the EngageSdk
 * tag; execute returns Unit and changes no state.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import android.util.Log
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.exception.ConfigException
import org.koin.core.component.KoinComponent

class RestrictedModeUseCase(val analyticsManager: AnalyticsManager) : BaseUseCase(BackgroundExecutor.dispatcher()), KoinComponent {

    companion object {
        private const val ENGAGE_TAG = "EngageSdk"
    }

    override fun execute(params: Any): Any {
        params as Params
        Log.e(ENGAGE_TAG, "ERROR: Engage SDK placed into restricted mode. | REASON: ${params.exception.message}")
        // The type check smart-casts the stored Exception so configSummary can be read; the
        // warning with that summary follows the error line.
        if (params.exception is ConfigException) {
            Log.w(ENGAGE_TAG, "Engage SDK placed into restricted mode due to Multi-Config Exception. | ${params.exception.configSummary}")
        }
        return Unit
    }

    /**
     * The constructor accepts only a ConfigException but keeps it in a field typed Exception,
     * which equals, hashCode and toString use.
     */
    class Params(val context: Context, exception: ConfigException) {
        val exception: Exception = exception

        override fun toString(): String {
            return "Params(context=$context, exception=$exception)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (context != other.context) return false
            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + exception.hashCode()
            return result
        }
    }
}
