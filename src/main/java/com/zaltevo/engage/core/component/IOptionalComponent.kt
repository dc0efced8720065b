package com.zaltevo.engage.core.component

import com.zaltevo.engage.core.service.analytics.IAnalyticsManager

/** A component loaded when the build holds it; it reports through the SDK's analytics. */
interface IOptionalComponent : EngageComponent {
    fun setAnalytics(analyticsManager: IAnalyticsManager)
}
