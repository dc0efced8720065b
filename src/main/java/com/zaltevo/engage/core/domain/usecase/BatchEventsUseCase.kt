package com.zaltevo.engage.core.domain.usecase

import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.BackgroundExecutor

/**
 * Uploads the analytics records collected since the last upload.
 */
class BatchEventsUseCase(private val analytics: AnalyticsManager) : BaseUseCase(BackgroundExecutor.dispatcher()) {
    override fun execute(params: Any): Any {
        analytics.flush()
        return Unit
    }
}
