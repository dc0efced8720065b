package com.zaltevo.engage.firebase;

import com.zaltevo.engage.core.service.analytics.IAnalyticsManager;

/**
 * Holds the analytics manager the Firebase component reports through.
 */
final class b {
    private b() {
    }

    static IAnalyticsManager a;
}
