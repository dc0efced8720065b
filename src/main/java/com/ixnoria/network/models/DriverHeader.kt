/*
 * Groups a list of drivers under one driver group and its manager.
 */
package com.ixnoria.network.models

class DriverHeader(
    var driverGroup: String? = null,
    var managerPhone: String? = null,
    var managerName: String? = null,
    var drivers: List<Driver>? = null
)
