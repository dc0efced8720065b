/*
 * Callback that accepts a clearance response and discards it without any effect.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.network.responses.DriverClearanceResponse

internal val IgnoreClearanceResponse: (DriverClearanceResponse) -> Unit = {}
