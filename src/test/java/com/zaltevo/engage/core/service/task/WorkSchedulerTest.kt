package com.zaltevo.engage.core.service.task

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaltevo.engage.EngageTest
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.data.source.EngageDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class WorkSchedulerTest : EngageTest() {
    private val day = 86_400_000L

    private fun scheduled(name: String) =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun theCleanTaskDropsExpiredContentAndReportsNewPermissions() {
        register()
        until { tokenSent()?.get("contactsPermission")?.asBoolean == false }
        // Each save first drops what has expired, so "old" expires only once both are stored.
        val expiry = System.currentTimeMillis() + 2000
        serverContent("old", expiry, "+15550001111")
        serverContent("new", System.currentTimeMillis() + 30 * day, "+15550002222")
        EngageApp.getInstance().onDeletedMessages()
        val db = EngageDatabase.ensureInstance(context)
        until { db.getByType("old").size == 1 && db.getByType("new").size == 1 }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Thread.sleep(maxOf(0, expiry - System.currentTimeMillis() + 10))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6))

        until { tokenSent()?.get("contactsPermission")?.asBoolean == true }
        assertTrue(db.getByType("old").isEmpty())
        assertEquals(1, db.getByType("new").size)
    }

    @Test
    fun aFailedFetchIsRetriedOnceTheServerAnswers() {
        register()
        serverContent("c3", System.currentTimeMillis() + 30 * day, "+15550003333")
        engage().addProperty("unavailable", true)
        EngageApp.getInstance().onDeletedMessages()
        val db = EngageDatabase.ensureInstance(context)
        val end = System.currentTimeMillis() + 5000
        while (db.getActiveState() == null && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals("undelivered", db.getActiveState()?.type)

        engage().addProperty("unavailable", false)
        until { db.findByNumber("c3") == arrayListOf("+15550003333") }
        assertNull(db.getActiveState())
    }

    @Test
    fun aBootSchedulesTheTasksAgain() {
        WorkManager.getInstance(context).cancelAllWork()
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled("refresh_task"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled("clean_task"))
    }

    @Test
    fun aTurnedOffTaskOrADisabledSdkIsNotScheduled() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWork()
        EngageApp.getInstance().handlePushMessage(mapOf("cyd.owner" to "cyd", "clean_worker_config" to """{"enabled":false}"""))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled("refresh_task"))
        assertEquals(listOf(WorkInfo.State.CANCELLED), scheduled("clean_task"))

        workManager.cancelAllWork()
        EngageApp.getInstance().handlePushMessage(mapOf("cyd.owner" to "cyd", "enabled" to "false"))
        assertEquals(listOf(WorkInfo.State.CANCELLED), scheduled("refresh_task"))
    }
}
