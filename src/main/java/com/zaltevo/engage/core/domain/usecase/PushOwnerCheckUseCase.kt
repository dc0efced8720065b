/*
 * Decides whether a push payload map belongs to this SDK: true only when its "cyd.owner" entry
 * equals "cyd", while a missing or different value gives false.
 */
package com.zaltevo.engage.core.domain.usecase

import com.zaltevo.engage.core.util.log.EngageLog

class PushOwnerCheckUseCase : ParamUseCase() {
    val ownerKey = "cyd.owner"
    val expectedOwner = "cyd"

    override fun execute(params: Any): Any {
        var isOwner = true
        val data = params as Map<*, *>
        val owner: String?
        owner = data.get(ownerKey) as String?

        if (owner != expectedOwner) {
            EngageLog.debug("Push message owner is: $owner, returning false")
            isOwner = false
        }
        return isOwner
    }
}
