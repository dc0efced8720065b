/*
 * Sends a method key, which defaults to DriversStats, along with the base request fields.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class DriverStatsRequest(@SerializedName("method") var method: String = "DriversStats") : BaseRequest()
