/*
 * Sends a method value with the base fields. It has no SerializedName, so Gson writes it under its
 * property name.
 */
package com.ixnoria.network.requests

class DriversCurrentLocationsRequest(val method: String = "DriversCurrentLocatios") :
        BaseRequest()
