package com.ixnoria.events

/**
 * A new-order push, posted on the EventBus for the screen in front.
 */
data class NewOrderEvent(val title: String, val body: String, val orderId: String?, val customerArea: String?) {
    val orderNo: String? get() = orderId
}
