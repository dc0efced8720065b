/*
 * Callback that accepts a nullable message and discards it without any effect.
 */
package com.ixnoria.activities.main_activity

internal val IgnoreClearanceFallback: (String?) -> Unit = {}
