package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.domain.model.PermissionFlag
import com.zaltevo.engage.core.util.PermissionUtil

/**
 * Whether the permissions of a flag are granted now (contacts: read and write; any to display content:
 * contacts or overlays).
 */
class PermissionChangeUseCase {
    class Params(val context: Context, val flag: PermissionFlag)

    fun execute(params: Params): Boolean {
        val context = params.context
        val contacts = PermissionUtil.canReadContacts(context) && PermissionUtil.canWriteContacts(context)
        return when (params.flag) {
            PermissionFlag.CONTACT -> contacts
            PermissionFlag.CALL_LOG -> PermissionUtil.canReadCallLog(context)
            PermissionFlag.PHONE_STATE -> PermissionUtil.hasPhoneState(context)
            PermissionFlag.OVERLAY -> PermissionUtil.canShowOverlays(context)
            PermissionFlag.ANY_TO_DISPLAY_CONTENT -> contacts || PermissionUtil.canShowOverlays(context)
        }
    }
}
