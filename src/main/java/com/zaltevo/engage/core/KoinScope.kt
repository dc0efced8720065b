package com.zaltevo.engage.core

import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/** The root scope of the Koin graph this component uses. */
fun KoinComponent.koinScope(): Scope = KoinScopeUtils.getKoinScope(this)
