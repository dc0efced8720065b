package com.zaltevo.engage.core.config

/** The SDK's config under its other name. */
typealias EngageConfig2 = EngageConfig
