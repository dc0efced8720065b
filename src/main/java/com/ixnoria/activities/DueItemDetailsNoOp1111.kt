/*
 * Stateless singleton callback whose invoke does nothing and returns Unit.
 */
package com.ixnoria.activities

internal object DueItemDetailsNoOp1111 : () -> Unit {
    override fun invoke() = Unit
}
