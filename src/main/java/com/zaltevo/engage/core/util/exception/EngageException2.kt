package com.zaltevo.engage.core.util.exception

import com.zaltevo.engage.core.domain.model.EngageException

/** The SDK's storage and content failures: an [EngageException] with no HTTP code. */
typealias EngageException2 = EngageException.UnknownException
