package com.zaltevo.engage.core.util

/**
 * How far the SDK's features are switched off. A restricted SDK only logs, with [description] as the
 * reason.
 */
open class RestrictionLevel(private val restricted: Boolean, val description: String) {
    fun isRestricted(): Boolean = restricted

    /** Nothing restricted. */
    class Default : RestrictionLevel(false, "")
}
