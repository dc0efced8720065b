package com.zaltevo.engage.core

/**
 * Turns a call state code of [CallStateCodes] (1 idle, 2 ringing, 3 off-hook) into its ordinal 0, 1, 2.
 */
object CallStateOrdinals {
    fun ordinal(state: Int): Int = state - 1
}
