package com.zaltevo.engage.core.domain.model

/**
 * A registered phone number with its bearer (the api key) and extra info (the carrier).
 */
data class RegistrationInfo(val number: String, val bearer: String?, val info: String?)
