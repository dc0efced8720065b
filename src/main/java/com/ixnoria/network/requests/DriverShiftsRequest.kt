/*
 * Sends a method key that defaults to DriverShifts; method is read-only after construction.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class DriverShiftsRequest(@SerializedName("method") val method: String = "DriverShifts") : BaseRequest()
