package com.zaltevo.engage.core.component

/** Loads the SDK's optional components. */
interface ComponentHost
