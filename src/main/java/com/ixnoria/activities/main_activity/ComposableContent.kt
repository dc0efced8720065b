package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable

/** A piece of a dialog that composes itself when invoked. */
typealias ComposableContent = @Composable () -> Unit
