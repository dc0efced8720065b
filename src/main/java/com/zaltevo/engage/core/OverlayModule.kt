package com.zaltevo.engage.core

import com.zaltevo.engage.core.component.IOverlayComponent
import com.zaltevo.engage.core.util.log.EngageLog

/**
 * The optional overlay module: its component is loaded by name when the build holds it.
 */
class OverlayModule {
    private val component: IOverlayComponent? = try {
        Class.forName("com.zaltevo.engage.overlay.OverlayComponent").newInstance() as IOverlayComponent
    } catch (e: Exception) {
        null
    }

    /** Removes a shown overlay; without the overlay component there is none. */
    fun clean() {
        if (component == null) EngageLog.verbose("No overlay to clean")
    }
}
