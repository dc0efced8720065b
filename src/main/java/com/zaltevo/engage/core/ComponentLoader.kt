/*
 * Probes for optional modules as soon as it is constructed: the overlay and contacts classes are
 * loaded by name, the Firebase controller is built through its declared no-argument constructor,
 * and a challenge selector class is loaded. Each probe has its own try/catch, so a missing module
 * logs a warning and the next probe still runs. Only the Firebase probe keeps its instance, in
 * firebaseComponent, and hands it an AnalyticsManager taken from Koin. If that Koin lookup fails,
 * the Firebase probe reports the component as not found.
 */
package com.zaltevo.engage.core

import com.zaltevo.engage.core.component.ChallengeHost
import com.zaltevo.engage.core.component.ComponentHost
import com.zaltevo.engage.core.component.DefaultComponent
import com.zaltevo.engage.core.component.IContactComponent
import com.zaltevo.engage.core.component.IOverlayComponent
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.log.EngageLog
import com.zaltevo.engage.firebase.FirebaseComponent
import com.zaltevo.engage.firebase.OptionalFirebaseController
import org.koin.core.component.KoinComponent

internal class ComponentLoader : ComponentHost, ChallengeHost, KoinComponent {

    /**
     * Set only by the Firebase probe, and stays null if OptionalFirebaseController cannot be built
     * or cast.
     */
    private var firebaseComponent: FirebaseComponent? = null
    val defaultComponent: DefaultComponent?
        get() = null

    /**
     * Looks up AnalyticsManager in the global Koin instance on every call, so it throws if Koin is
     * not started or has no such definition.
     */
    fun getAnalyticsService(): AnalyticsManager {
        return this.getKoin().get<AnalyticsManager>(
            AnalyticsManager::class,
            null,
            null
        ) as AnalyticsManager
    }

    /**
     * firebaseComponent must stay declared above this block, because initializers run in source
     * order and a field declared below would be reset after the probes assign it.
     */
    init {
        loadComponents()
    }

    private fun loadComponents() {
        fun loadOverlayComponent() {
            try {
                // The cast fails when the loaded class is not an overlay component
                val overlayComponent =
                    Class.forName("com.zaltevo.engage.overlay.OverlayComponent").newInstance() as IOverlayComponent
                EngageLog.info("Overlay component found")
            } catch (e: Exception) {
                EngageLog.warn("Overlay component not found")
            }
        }

        fun loadContactsComponent() {
            try {
                // The cast fails when the loaded class is not a contacts component
                val contactsComponent =
                    Class.forName("com.zaltevo.engage.contacts.ContactsComponent").newInstance() as IContactComponent
                EngageLog.info("Contacts component found")
            } catch (e: Exception) {
                EngageLog.warn("Contacts component not found")
            }
        }

        fun loadFirebaseComponent() {
            try {
                val clazz = OptionalFirebaseController::class.java
                // getDeclaredConstructor throws NoSuchMethodException when there is no no-argument
                // constructor, and the catch below logs that as not found; isAccessible allows a
                // non-public constructor.
                val constructor = clazz.getDeclaredConstructor()
                constructor.isAccessible = true
                firebaseComponent = constructor.newInstance() as FirebaseComponent
                // If setAnalytics throws, firebaseComponent stays assigned even though "not
                // found" is logged.
                firebaseComponent?.setAnalytics(getAnalyticsService())
                EngageLog.info("Firebase component found")
            } catch (e: Exception) {
                EngageLog.warn("Firebase component not found")
            }
        }

        fun loadChallengeSelector() {
            try {
                // Class.forName loads and initializes the class, so its static initializers run
                // here; only ClassNotFoundException is caught, so other throwables reach the
                // constructor's caller.
                Class.forName(
                    "com.zaltevo.engage.tmobile.EngageChallengeSelector"
                )
            } catch (e: ClassNotFoundException) {
                // Selector is optional
            }
        }
        loadOverlayComponent()
        loadContactsComponent()
        loadFirebaseComponent()
        loadChallengeSelector()
    }
}
