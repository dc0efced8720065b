package com.zaltevo.engage.core.di

/**
 * The SDK's annotated Koin module; its definitions are the generated `module` (org.koin.ksp.generated).
 */
class MCEGeneratedKoinModule
