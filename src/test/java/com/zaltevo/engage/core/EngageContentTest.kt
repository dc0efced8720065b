/*
 * Runs the SDK's content path against a contacts provider set up for each test. @Before installs
 * ContactsProvider2 under the contacts authority and registers a number. push() adds content for a
 * number on the server and delivers its notice through the app's messaging service. rows() reads
 * data rows of one mimetype back from the provider, and analytics() looks for an event subtype
 * among the server's analytics. The tests cover writing and removing contacts, the
 * missing-permission case, and the host app's listeners.
 */
package com.zaltevo.engage.core

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Data
import android.telephony.TelephonyManager
import com.android.providers.contacts.ContactsProvider2
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.zaltevo.engage.EngageTest
import com.ixnoria.services.EngageFirebaseMessagingService
import com.zaltevo.engage.contacts.ContactsComponent
import com.zaltevo.engage.core.data.source.EngageDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Caller-ID content pushed to a registered device: saved with its contact, cleaned when expired, heard by the host app. */
class EngageContentTest : EngageTest() {
    private lateinit var contacts: ContactsProvider2

    @Before
    fun registerOnADeviceWithContacts() {
        // The provider is created for each test and shut down in @After, so contact rows do not
        // carry over between tests.
        contacts = Robolectric.setupContentProvider(ContactsProvider2::class.java, ContactsContract.AUTHORITY)
        register()
    }

    @After
    fun closeContacts() = contacts.shutdown()

    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** The server holds content for [aNumber] and pushes its notice to the device. */
    private fun push(cvid: String, name: String, aNumber: String, exp: Long = System.currentTimeMillis() + 3_600_000) {
        // The notice carries only the owner key and the cvid. The contact's name, image, note and
        // message live in the server's content entry.
        engage().getAsJsonArray("contents").add(JsonParser.parseString(
            """{"tid":"t-$cvid","cvid":"$cvid","spid":"s1","exp":$exp,"variables":{},"aNumbers":["$aNumber"],
               "content":{"contact":{"givenName":"$name","imageData":"AQID","note":"Ring twice","varMessage":"Order on its way"}}}"""))
        Robolectric.setupService(EngageFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("cyd.owner", "cyd"); putString("cvid", cvid) }))
    }

    /** The contacts' data rows of a kind: column -> value. */
    private fun rows(mimetype: String, column: String): List<Any?> =
        context.contentResolver.query(Data.CONTENT_URI, arrayOf(column), "${Data.MIMETYPE} = ?", arrayOf(mimetype), null)!!.use {
            // DATA15 holds blobs such as photo bytes and note metadata, so it is read with getBlob
            // and every other column is read as a string. The list is sized from the count, and
            // moveToNext is called once per element.
            List(it.count) { _ -> it.moveToNext(); if (column == Data.DATA15) it.getBlob(0) else it.getString(0) }
        }

    private fun analytics(subtype: String) =
        engage().getAsJsonArray("analytics").any { it.asJsonObject.getAsJsonObject("event").get("subtype").asString == subtype }

    @Test
    fun pushedContentBecomesAContactAndExpiredContentIsCleaned() {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG)
        // Content that expired a second ago is pushed first. The wait below shows its contact is
        // still written.
        push("old", "Old shop", "+15550003333", exp = System.currentTimeMillis() - 1000)
        until { rows(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER) == listOf("+15550003333") }
        push("c1", "Shop", "+15550001111")
        // the contact's rows are written one after another, the photo last
        until { rows(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER) == listOf("+15550001111") && rows(Photo.CONTENT_ITEM_TYPE, Data.DATA15).size == 1 }

        // the expired content's contact is gone; the new one has its name, photo, note and metadata
        assertEquals(listOf("Shop"), rows(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, Data.DATA1))
        assertArrayEquals(byteArrayOf(1, 2, 3), rows(Photo.CONTENT_ITEM_TYPE, Data.DATA15).single() as ByteArray)
        assertTrue("Ring twice" in rows(Note.CONTENT_ITEM_TYPE, Note.NOTE))
        // The note row's DATA15 must start with Engage#, the package name, the tid t-c1, null, the
        // cvid c1 and the spid s1, separated by #. Only that prefix is checked.
        assertTrue(rows(Note.CONTENT_ITEM_TYPE, Data.DATA15).filterNotNull()
            .any { String(it as ByteArray).startsWith("Engage#${context.packageName}#t-c1#null#c1#s1#") })
        val db = EngageDatabase.ensureInstance(context)
        // Locally c1 maps to its number, and the expired content's entries are gone.
        assertEquals(arrayListOf("+15550001111"), db.findByNumber("c1"))
        assertTrue(db.findByNumber("old").isEmpty())
        // Analytics for both the created contact and the expired content reach the server.
        until { analytics("contact_created_ok") && analytics("expired") }

        // after a clean install the contact is found as an orphan, with its numbers
        val orphan = ContactsComponent().onCleanInstall(context).single()
        assertEquals("Shop" to listOf("+15550001111"), orphan.displayName to orphan.availableNumbers)
        assertEquals("c1", orphan.metadata.pushId)
    }

    @Test
    fun withoutTheContactsPermissionNoContactIsWritten() {
        // No contacts permission is granted in this test.
        push("c1", "Shop", "+15550001111")
        until { analytics("contact_not_created_no_permission") }

        // The content is still stored locally even though no contact row was written.
        assertEquals(arrayListOf("+15550001111"), EngageDatabase.ensureInstance(context).findByNumber("c1"))
        assertTrue(rows(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER).isEmpty())
    }

    @Test
    fun theHostAppHearsContentPushedAndDisplayed() {
        val heard = mutableListOf<String>()
        // The pushed listener fires when content arrives, and the displayed listener fires on a
        // ringing call from the content's number.
        EngageApp.setContentPushedListener(object : EngageApp.ContentPushedListener {
            override fun onContentPushed(pushedContent: EngageApp.PushedContent) {
                heard += "pushed ${pushedContent.contactName} ${pushedContent.phoneNumbers}"
            }
        })
        EngageApp.setContentDisplayedListener(object : EngageApp.ContentDisplayedListener {
            override fun onContentDisplayed(displayedContent: EngageApp.DisplayedContent) {
                heard += "displayed ${displayedContent.name} ${displayedContent.phoneNumber}"
            }
        })
        push("c1", "Shop", "+15550001111")
        until { heard.isNotEmpty() }

        // READ_PHONE_STATE is granted before the ringing broadcast that should show the content.
        grant(Manifest.permission.READ_PHONE_STATE)
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550001111"))
        until { heard.size == 2 }

        // Pushed comes before displayed, and phoneNumbers prints as a list while the displayed
        // phoneNumber is a single string.
        assertEquals(listOf("pushed Shop [+15550001111]", "displayed Shop +15550001111"), heard)
    }
}
