/*
 * Stateless singleton callback whose invoke does nothing and returns Unit.
 */
package com.ixnoria.activities

internal object DueItemDetailsNoOp1131 : () -> Unit {
    override fun invoke() = Unit
}
