/*
 * Request body with only a read-only "method" key, defaulting to "OrdersQueue".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class OrderQueueRequest(@SerializedName("method") val method: String = "OrdersQueue") :
    BaseRequest()
