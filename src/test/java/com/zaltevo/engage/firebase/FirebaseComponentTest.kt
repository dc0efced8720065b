package com.zaltevo.engage.firebase

import com.google.firebase.FirebaseApp
import com.zaltevo.engage.EngageTest
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.service.analytics.Event
import com.zaltevo.engage.core.service.analytics.TelemetryEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.context.GlobalContext

class FirebaseComponentTest : EngageTest() {
    @Test
    fun theSdksFirebaseAppIsSetUpAndItsComponentReportsToTheServer() {
        assertEquals(listOf(FirebaseApp.DEFAULT_APP_NAME), FirebaseApp.getApps(context).map { it.name })
        assertSame(GlobalContext.get().get<AnalyticsManager>(), b.a)

        b.a.stashImmediateEvent(TelemetryEvent("t1", "ct1", Event.ContentPushMessage.ContactCreatedOk()))

        until { engage().getAsJsonArray("analytics").size() > 0 }
        val sent = engage().getAsJsonArray("analytics").last().asJsonObject
        assertEquals("t1", sent.get("beaconId").asString)
        assertEquals("contact_created_ok", sent.getAsJsonObject("category").get("subtype").asString)
    }
}
