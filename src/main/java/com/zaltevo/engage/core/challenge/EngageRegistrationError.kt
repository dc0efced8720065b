package com.zaltevo.engage.core.challenge

/**
 * Reasons a registration attempt can fail. Reordering entries changes their ordinal values.
 */
enum class EngageRegistrationError {
    /**
     * The code supplied in the verification process is invalid.
     */
    INVALID_CODE,

    /**
     * The phone number was invalid and could not be
     * sent to.
     */
    INVALID_NUMBER,

    /**
     * A timeout occurred during the network communication or query.
     */
    TIMEOUT,

    /**
     * Exceeding attempt limit.
     */
    RATE_LIMITED,

    /**
     * An internal error occurred with either the device or Engage
     * services.
     */
    INTERNAL_ERROR,

    /**
     * An unknown error occurred during registration
     */
    UNKNOWN
}
