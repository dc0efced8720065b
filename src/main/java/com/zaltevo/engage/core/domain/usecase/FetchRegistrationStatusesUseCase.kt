/*
 * Returns the repository's registrations for the Context passed as params; a params value of any
 * other type throws ClassCastException at the cast.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.util.log.EngageLog

class FetchRegistrationStatusesUseCase(val registrationRepo: RegistrationRepository) : ParamUseCase() {
    override fun execute(params: Any): Any? {
        val context = params as Context
        EngageLog.debug("Fetching list of all Registration Statuses.")
        return registrationRepo.getRegistrations(context)
    }
}
