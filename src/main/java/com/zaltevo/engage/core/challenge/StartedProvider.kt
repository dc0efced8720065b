package com.zaltevo.engage.core.challenge

import android.content.Context
import com.zaltevo.engage.core.config.EngageConfig
import com.zaltevo.engage.core.util.EngageStorage

/**
 * What a started challenge module is built from: the app context, the config and the storage.
 */
class StartedProvider(val context: Context, val config: EngageConfig, val storage: EngageStorage)
