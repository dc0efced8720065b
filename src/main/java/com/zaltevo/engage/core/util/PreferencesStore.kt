package com.zaltevo.engage.core.util

/** The SDK's preferences as one object: [EngageStorage]. */
typealias PreferencesStore = EngageStorage
