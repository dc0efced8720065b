/*
 * Lists the three contract actions: sign, comment and cancel.
 */
package com.ixnoria.network.models

enum class ContractAction {
    SIGN,
    COMMENT,
    CANCEL;
}
