package com.zaltevo.engage.core

/**
 * The hash code of a code that stands for an enum constant.
 */
object EnumHash {
    fun of(value: Int): Int = value.hashCode()
}
