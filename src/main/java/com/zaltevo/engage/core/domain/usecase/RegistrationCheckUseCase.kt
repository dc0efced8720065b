/*
 * Decides whether a number is registered by scanning the repository's registrations for the
 * Context in Params.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.util.log.EngageLog

class RegistrationCheckUseCase(val registrationRepo: RegistrationRepository) : ParamUseCase() {

    override fun execute(params: Any): Boolean {
        val solParams = params as Params
        var hasPermission = true
        val registrations = registrationRepo.getRegistrations(solParams.context)

        // The log lists every registered number, joined with commas inside brackets.
        EngageLog.verbose(
            "Checking if ${solParams.forNumber} is registered " +
                    "in list: ${registrations.joinToString(", ", "[ ", " ]") {
                        it.number
                    }}",
            true
        )
        // With a number, the result is true only if some registration's number equals it; example:
        // registrations ["111", "222"] and forNumber "333" give false.
        if (solParams.forNumber != null) {
            var hasRegistration: Boolean? = null
            for (registration in registrations) {
                if (registration.number == solParams.forNumber) {
                    hasRegistration = true
                    break
                }
            }
            if (hasRegistration == null) {
                hasPermission = false
            }
        } else if (registrations.isEmpty()) {
            hasPermission = false
        }

        return hasPermission
    }

    class Params(val context: Context, val forNumber: String?) {
        override fun toString(): String {
            return "Params(context=$context, forNumber=$forNumber)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (context != other.context) return false
            if (forNumber != other.forNumber) return false

            return true
        }

        /**
         * Uses the same two fields as equals, so equal Params hash alike.
         */
        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + (forNumber?.hashCode() ?: 0)
            return result
        }
    }
}
