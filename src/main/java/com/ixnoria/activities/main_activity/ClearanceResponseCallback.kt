package com.ixnoria.activities.main_activity

import com.ixnoria.network.responses.DriverClearanceResponse

/**
 * Callback for a DriverClearanceResponse; invoke accepts the response and takes no action.
 */
object ClearanceResponseCallback : (DriverClearanceResponse) -> Unit {
    override fun invoke(response: DriverClearanceResponse) {
    }

}
