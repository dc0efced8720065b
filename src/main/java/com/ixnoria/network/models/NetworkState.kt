/*
 * Lists four network states: idle, loading, and the error and success outcomes.
 */
package com.ixnoria.network.models

enum class NetworkState {
    IDLE,
    LOADING,
    ERROR,
    SUCCESS
}
