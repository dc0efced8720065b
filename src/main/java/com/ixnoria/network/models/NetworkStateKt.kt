/*
 * Composable helpers that run the given block only when the receiver state matches, and otherwise
 * do nothing.
 */
@file:JvmName("NetworkStateKt")

package com.ixnoria.network.models

import androidx.compose.runtime.Composable

@Composable
inline fun NetworkState.onSuccess(
    crossinline block: @Composable () -> Unit
): NetworkState {
    if (this == NetworkState.SUCCESS) block()
    // Returning the receiver lets onSuccess and onLoading calls chain.
    return this
}

@Composable
inline fun NetworkState.onLoading(
    crossinline block: @Composable () -> Unit
): NetworkState {
    if (this == NetworkState.LOADING) block()
    return this
}
