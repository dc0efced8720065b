package com.zaltevo.engage.core.util.exception

/**
 * The SDK is used before it was initialized.
 */
class NotInitializedException(message: String) : Exception(message)
