/*
 * Adds no fields and only passes "DriverMessages" to BaseMethodRequest.
 */
package com.ixnoria.network.requests

class ChatMessagesRequest : BaseMethodRequest("DriverMessages")
