/*
 * No-argument callback that does nothing; pass it where a completion callback is required.
 */
package com.ixnoria.activities.main_activity

internal val IgnoreClearanceDone: () -> Unit = {}
