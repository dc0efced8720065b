/*
 * Declares the single title accessor SpinnerItem implements to supply its display text.
 */
package com.ixnoria.ui

interface SpinnerItemInterface {
    fun getTitle(): String
}
