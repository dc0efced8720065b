/*
 * Sends a method key, which defaults to DriversList, along with the base request fields.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class DriverListRequest(@SerializedName("method") var method: String = "DriversList") : BaseRequest()
