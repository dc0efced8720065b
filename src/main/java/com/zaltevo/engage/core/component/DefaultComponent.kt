package com.zaltevo.engage.core.component

/** A component the SDK uses when no optional one is loaded. */
interface DefaultComponent : EngageComponent
