/*
 * Sends a method key, which defaults to DriverDetails, along with the base request fields.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class DriverDetailsRequest(@SerializedName("method") var method: String = "DriverDetails") : BaseRequest()
