/*
 * Stateless singleton callback whose invoke does nothing and returns Unit.
 */
package com.ixnoria.activities

internal object DueOrderHeaderNoOp : () -> Unit {
    override fun invoke() = Unit
}
