/*
 * Names the DriverClearance method through the base class and adds no fields of its own.
 */
package com.ixnoria.network.requests

class DriverClearanceRequest : BaseMethodRequest("DriverClearance")
