package com.zaltevo.engage.core.challenge

/**
 * Reasons an unregistration attempt can fail, including the device not being registered at the
 * time.
 */
enum class EngageUnregistrationError {
    /**
     * A timeout occurred during the network communication or query.
     */
    TIMEOUT,

    /**
     * An internal error occurred with either the device or Engage
     * services.
     */
    INTERNAL_ERROR,

    /**
     * An error occurred within the network layer
     */
    NETWORK_FAILURE,

    /**
     * The device was not registered at the time of unregistration
     */
    NOT_REGISTERED,

    /**
     * An unknown error occurred during unregistration
     */
    UNKNOWN
}
