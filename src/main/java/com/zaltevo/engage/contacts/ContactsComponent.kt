/*
 * Turns a pushed Engage bundle into a device contact and later recovers such contacts after a
 * clean install. createContact checks contacts permissions. It then matches each incoming number
 * against existing contacts through ContactQueries and appends matched numbers to existing Engage
 * contacts. Finally it builds a single batch of inserts hung off one new raw contact, including a
 * '#'-separated payload encoded into DATA15. onCleanInstall scans every data row with a DATA15
 * value and parses that payload back by position, so the field order written in createContact and
 * read in onCleanInstall must stay identical. The class keeps no state of its own; every call
 * works through the ContentResolver.
 */
package com.zaltevo.engage.contacts

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.util.Base64
import com.zaltevo.engage.core.component.IContactComponent
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.model.EngageContentMetadata
import com.zaltevo.engage.core.domain.model.OrphanContactContent
import com.zaltevo.engage.core.service.analytics.Event
import com.zaltevo.engage.core.service.analytics.IAnalyticsManager
import com.zaltevo.engage.core.service.analytics.TelemetryEvent
import com.zaltevo.engage.core.util.PermissionUtil
import com.zaltevo.engage.core.util.PhoneNumberParser
import com.zaltevo.engage.core.util.exception.ExceptionUtil
import com.zaltevo.engage.core.util.log.L

class ContactsComponent : IContactComponent {

    override fun createContact(
        context: Context,
        engageContent: EngageContent,
        analyticsManager: IAnalyticsManager
    ): Pair<Long?, List<Long>> {
        // Stays -1 on every early return and when the batch throws; only a successful batch
        // replaces it with the id from findContactId.
        var engageContactId: Long? = -1L
        val similarMatchContactIdList = mutableListOf<Long>()

        // A bundle without a contact or with an empty number list yields (-1, empty list) and no
        // telemetry.
        if (engageContent.contact == null || engageContent.aNumbers.isEmpty()) {
            L.w("EngageContent has no contact, or contact has no anumber. ignoring.")
            return Pair(-1L, similarMatchContactIdList)
        }

        // The application context is used for the permission checks and for applyBatch, while the
        // ContactQueries calls receive the caller's context.
        val appContext = context.applicationContext
        val hasReadContact = PermissionUtil.canReadContacts(appContext)
        val hasWriteContact = PermissionUtil.canWriteContacts(appContext)

        // Both read and write access are required; missing either one stashes an immediate
        // telemetry event and returns (-1, empty list).
        if (!hasReadContact || !hasWriteContact) {
            L.w("Bundle exists but Engage does not have contact permission.")
            analyticsManager.stashImmediateEvent(
                TelemetryEvent(
                    engageContent.metadata.tid,
                    engageContent.metadata.ctid,
                    Event.ContentPushMessage.ContactNotCreatedNoPermission()
                )
            )
            return Pair(engageContactId, similarMatchContactIdList)
        }

        // Non-null here because of the early return above.
        val contact = engageContent.contact!!
        val displayName = contact.givenName
        val note = contact.note
        val varMessage = contact.varMessage
        // Base64.decode throws IllegalArgumentException on malformed input, and this line runs
        // outside the try block, so that exception reaches the caller.
        val photoData = Base64.decode(contact.imageData.toByteArray(), Base64.DEFAULT)

        // The raw-contact insert must be operation 0: every later Data insert takes its
        // RAW_CONTACT_ID through withValueBackReference(..., 0), and pResults[0] is read for the
        // new id after the batch.
        val ops = arrayListOf<ContentProviderOperation>()
        // Skip checking aggregation if similar
        ops.add(
            ContentProviderOperation
                .newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .withValue(
                    RawContacts.AGGREGATION_MODE,
                    RawContacts.AGGREGATION_MODE_DISABLED
                )
                .build()
        )

        // Stores givenName as the structured-name display name.
        ops.add(
            ContentProviderOperation
                .newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, displayName)
                .build()
        )

        // aNumbersToInsert collects the numbers that become phone rows of the new contact. The map
        // groups, per existing Engage contact id, the existing numbers that fully match an
        // incoming number.
        val aNumbersToInsert = mutableListOf<String>()
        val similarContactsExistenceMap = mutableMapOf<Long, MutableList<String>>()

        // Each number takes one of three paths. With no similar numbers, or similar ones that are
        // not full matches, it goes into aNumbersToInsert. With a full match on an Engage contact
        // (say id 42), the existing number is recorded under 42. With a full match on a non-Engage
        // contact, nothing is recorded, so that number is left out of the new contact entirely.
        for (aNumber in engageContent.aNumbers) {
            if (aNumber == null) {
                continue // skip this aNumber if null
            }
            val similarContactNumbers =
                ContactQueries.findSimilarContacts(context, aNumber)

            if (similarContactNumbers.isNotEmpty()) {
                // Only similar numbers that PhoneNumberParser reports as full matches survive this
                // filter.
                val fullMatchSimilarContactNumbers =
                    similarContactNumbers.filter {
                        PhoneNumberParser.isNumberFullMatch(context, it, aNumber)
                    }

                if (fullMatchSimilarContactNumbers.isEmpty()) {
                    L.d("No full match found in similar numbers")
                    aNumbersToInsert.add(aNumber)
                    continue
                }

                fullMatchSimilarContactNumbers.forEach {
                    if (PhoneNumberParser.isNumberFullMatch(context, it, aNumber)) {
                        L.i("Contact already exists for this anumber.")

                        // A result above -1 means the existing number belongs to an Engage
                        // contact, and the result is that contact's id.
                        val contactId =
                            ContactQueries.findContactByAnumberAndEngage(
                                context, it
                            )
                        if (contactId > -1) {
                            L.i("And the existing contact is an Engage contact")
                            // The contact is an engage contact.
                            // We need to add the secondary line to it.

                            val existingNumber = similarContactsExistenceMap[contactId]

                            // The first match creates the list for that contact id; later matches
                            // for the same id append to it.
                            if (existingNumber == null) {
                                similarContactsExistenceMap[contactId] = mutableListOf(it)
                            } else {
                                existingNumber.add(it)
                            }
                        } else {
                            L.d("But it's not engage contact")
                        }
                    } else {
                        L.d("Similar contact wasn't a full match")
                        aNumbersToInsert.add(aNumber)
                    }
                }
            } else {
                L.d("No similar contacts found for this number")
                aNumbersToInsert.add(aNumber)
            }
        }

        // These updates run immediately, outside the batch below, so they persist even when no new
        // contact ends up being created. The numbers copied into the new contact are the existing
        // stored forms rather than the incoming aNumber strings. The contact id is reported back
        // only when isSecondaryPhone returns true for it.
        similarContactsExistenceMap.forEach {
            // Create a secondary line
            ContactQueries.updateContactNumbers(context, it.key, it.value)

            // Also add these anumbers to the new contact
            aNumbersToInsert.addAll(it.value)

            // If no primary, add to the list
            if (ContactQueries.isSecondaryPhone(context, it.key)) {
                similarMatchContactIdList.add(it.key)
            }
        }

        // Each remaining number becomes a mobile-type phone row attached to the new raw contact.
        aNumbersToInsert.forEach {
            ops.add(
                ContentProviderOperation
                    .newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        Data.MIMETYPE,
                        Phone.CONTENT_ITEM_TYPE
                    )
                    .withValue(Phone.NUMBER, it)
                    .withValue(
                        Phone.TYPE,
                        Phone.TYPE_MOBILE
                    )
                    .build()
            )
        }

        // The operations built so far are discarded. The returned list may still hold ids from the
        // secondary-line step above.
        if (aNumbersToInsert.isEmpty()) {
            L.i("Unable to create contact. reason: contact already exists for all anumbers in bundle")
            analyticsManager.stashImmediateEvent(
                TelemetryEvent(
                    engageContent.metadata.tid,
                    engageContent.metadata.ctid,
                    Event.ContentPushMessage.ContactNotCreatedAlreadyExists()
                )
            )
            return Pair(engageContactId, similarMatchContactIdList)
        }

        // The visible note text from the bundle.
        ops.add(
            ContentProviderOperation
                .newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
                .withValue(Note.NOTE, note)
                .build()
        )

        // Nine fields at indexes 0 to 8: the literal "Engage", package name, tid, ctid, pushId,
        // pushToAcceptTime, expiration, autoAccept as 1 or 0, and notBefore. onCleanInstall reads
        // them by index, so a '#' inside any field shifts every later index.
        val packageName = context.packageName
        val pushPayload =
            with(engageContent.metadata) {
                "Engage#$packageName#$tid#$ctid#$pushId#$pushToAcceptTime#$expiration#${
                if (autoAccept) 1 else 0
                }#$notBefore"
            }
        // A second Note-type row carries only the encoded payload in DATA15; onCleanInstall finds
        // it through "DATA15 IS NOT NULL".
        ops.add(
            ContentProviderOperation
                .newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
                .withValue(Data.DATA15, ContactQueries.encodeToBlob(pushPayload))
                .build()
        )

        // varMessage is stored as the company of a custom-type organization row.
        ops.add(
            ContentProviderOperation
                .newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(
                    Data.MIMETYPE,
                    Organization.CONTENT_ITEM_TYPE
                )
                .withValue(Organization.COMPANY, varMessage)
                .withValue(
                    Data.MIMETYPE,
                    Organization.CONTENT_ITEM_TYPE
                )
                .withValue(
                    Organization.TYPE,
                    Organization.TYPE_CUSTOM
                )
                .build()
        )

        // The photo bytes also sit in DATA15, so onCleanInstall's query returns this row as well.
        // It is dropped there unless its decoded text starts with an "Engage" field.
        ops.add(
            ContentProviderOperation
                .newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(
                    Data.MIMETYPE,
                    Photo.CONTENT_ITEM_TYPE
                )
                .withValue(Data.DATA15, photoData)
                .build()
        )

        // applyBatch applies all operations in one call. On any exception the error is logged and
        // stashed as a regular, non-immediate event, and engageContactId stays -1.
        try {
            val pResults = appContext.contentResolver.applyBatch(
                ContactsContract.AUTHORITY,
                ops
            )
            // The success event is stashed before the id lookup, so an exception from parseId or
            // findContactId still lands in the catch after ContactCreatedOk was recorded.
            analyticsManager.stashImmediateEvent(
                TelemetryEvent(
                    engageContent.metadata.tid,
                    engageContent.metadata.ctid,
                    Event.ContentPushMessage.ContactCreatedOk()
                )
            )
            L.i("Contact created")
            // pResults[0].uri is the new raw contact's URI; its trailing id is converted by
            // findContactId to the aggregate contact id.
            engageContactId =
                ContactQueries.findContactId(
                    context, ContentUris.parseId(pResults[0].uri!!)
                )
        } catch (e: Exception) {
            L.e("Unable to create contact", e)
            analyticsManager.stashEvent(
                TelemetryEvent(
                    engageContent.metadata.tid,
                    engageContent.metadata.ctid,
                    Event.Exception.ContentPushContactNotCreatedDueToError(),
                    ExceptionUtil.convertExceptionToString(e)
                )
            )
        }

        return Pair(engageContactId, similarMatchContactIdList)
    }

    /**
     * Returns the first raw contact id under the given contact id, or -1 when the cursor is null,
     * empty, or lacks the _ID column.
     */
    override fun getRawContactId(contactId: Long, context: Context): Long {
        context.contentResolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(RawContacts._ID),
            "${RawContacts.CONTACT_ID} = ?",
            arrayOf(contactId.toString()), null
        )?.let { rawAnumberCursor ->
            if (rawAnumberCursor.moveToFirst()) {
                val columnIndex = rawAnumberCursor.getColumnIndex(RawContacts._ID)
                if (columnIndex < 0) {
                    L.e("Column ${RawContacts._ID} not found")
                } else {
                    val rawId = rawAnumberCursor.getLong(columnIndex)
                    // Closed here because the return inside let skips the close below.
                    rawAnumberCursor.close()
                    return rawId
                }
            }
            rawAnumberCursor.close()
        }
        return -1 // Not found
    }

    /**
     * Collects unexpired Engage payloads as orphan records and deletes contacts whose payload has
     * expired.
     */
    override fun onCleanInstall(context: Context): List<OrphanContactContent> {
        val orphanContactsList = mutableListOf<OrphanContactContent>()
        val engageContactsList = mutableListOf<Long>()
        // DATA15 is a generic column, so this matches rows of any mimetype, including photo rows
        // and data written by other apps; the payload check below sorts them out.
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.Data.CONTACT_ID,
                Data.DATA15, ContactsContract.Data.DISPLAY_NAME
            ),
            "${Data.DATA15} IS NOT NULL", null, null
        )?.let { pCursor ->
            while (pCursor.moveToNext()) {
                val contactIdColumnIndex =
                    pCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                // A missing column stops the whole scan, but the cursor is still closed and
                // expired contacts found so far are still deleted.
                if (contactIdColumnIndex < 0) {
                    L.e("Column ${ContactsContract.Data.CONTACT_ID} not found")
                    break
                }
                val blobColumnIndex = pCursor.getColumnIndex(Data.DATA15)
                if (blobColumnIndex < 0) {
                    L.e("Column ${Data.DATA15} not found")
                    break
                }
                val displayNameColumnIndex =
                    pCursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                if (displayNameColumnIndex < 0) {
                    L.e("Column ${ContactsContract.Data.DISPLAY_NAME} not found")
                    break
                }
                val contactId = pCursor.getLong(contactIdColumnIndex)
                val dataBlob = pCursor.getBlob(blobColumnIndex)
                val displayName = pCursor.getString(displayNameColumnIndex)
                // Rows with a null or empty blob are skipped without logging.
                if (dataBlob != null && dataBlob.isNotEmpty()) {

                    val pushPayloadPair =
                        try {
                            val blobPayload = ContactQueries.decodeBlob(dataBlob)
                            // A payload with fewer than nine segments makes the index access
                            // throw. That exception, like a failing decode or toLong, is caught
                            // and turns the row into null.
                            val blobSegments = blobPayload.split("#")
                            L.v(
                                "exp: ${blobSegments[6]} , nbf: ${blobSegments[8]} , now: ${System.currentTimeMillis()}"
                            )
                            if (blobSegments[0] == "Engage") {
                                val engageContentMetadata = EngageContentMetadata(
                                    tid = blobSegments[2],
                                    ctid = blobSegments[3],
                                    pushId = blobSegments[4],
                                    pushToAcceptTime = blobSegments[5],
                                    expiration = blobSegments[6].toLong(),
                                    autoAccept = blobSegments[7] == "1",
                                    notBefore = blobSegments[8].toLong()
                                )
                                // Expired only when expiration is strictly earlier than the
                                // current epoch milliseconds; for example, expiration 1000 with
                                // now 1001 is expired, while 1001 with now 1001 is not.
                                val isContentExpired = blobSegments[6]
                                    .toLong() < System.currentTimeMillis()
                                L.d("isContentExpired = $isContentExpired")
                                Pair(engageContentMetadata, isContentExpired)
                            } else null
                        } catch (e: Exception) {
                            null
                        }
                    // Unexpired payloads become orphan records; expired ones only queue the
                    // contact id for deletion after the scan.
                    pushPayloadPair?.let {
                        if (!it.second) {
                            if (displayName.isNullOrEmpty()) {
                                L.v("displayName value is not found")
                            }
                            val availableNumbers = mutableListOf<String>()
                            val cr = context.contentResolver
                            // Reads the phone rows from this contact's data directory, as _ID and
                            // NUMBER.
                            val baseUri = ContentUris
                                .withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    contactId
                                )
                            val cursor: Cursor? = cr.query(
                                Uri.withAppendedPath(
                                    baseUri,
                                    ContactsContract.Contacts.Data.CONTENT_DIRECTORY
                                ),
                                arrayOf(Phone._ID, Phone.NUMBER),
                                ContactsContract.Data.MIMETYPE + "=?",
                                arrayOf(Phone.CONTENT_ITEM_TYPE), null
                            )
                            // When moveToFirst fails, no numbers are collected, yet the orphan
                            // record is still added with an empty number list.
                            cursor?.takeIf { it.moveToFirst() }?.let { cursorNotNull ->
                                if (cursorNotNull.count != 0) {
                                    // With one row the already-positioned cursor is read directly.
                                    // With several rows it is rewound to -1 so that moveToNext
                                    // visits every row, including the first.
                                    if (cursorNotNull.count == 1) {
                                        val phoneLabelColumnIndex =
                                            cursorNotNull.getColumnIndex(Phone.NUMBER)
                                        if (phoneLabelColumnIndex >= 0) {
                                            cursorNotNull.getString(phoneLabelColumnIndex)?.let {
                                                availableNumbers.add(it)
                                            }
                                        } else {
                                            L.e("Column ${Phone.NUMBER} no found")
                                        }
                                    } else {
                                        cursorNotNull.moveToPosition(-1)
                                        val phoneLabelColumnIndex =
                                            cursorNotNull.getColumnIndex(Phone.NUMBER)
                                        if (phoneLabelColumnIndex >= 0) {
                                            while (cursorNotNull.moveToNext()) {
                                                availableNumbers.add(
                                                    cursorNotNull.getString(phoneLabelColumnIndex)
                                                )
                                            }
                                        } else {
                                            L.e("Column ${Phone.NUMBER} no found")
                                        }
                                    }
                                }
                            }
                            cursor?.close()
                            orphanContactsList.add(
                                OrphanContactContent(
                                    it.first,
                                    displayName, availableNumbers, contactId
                                )
                            )
                        } else {
                            engageContactsList.add(contactId)
                        }
                    }
                }
            }
            // Deletion runs only after the scan cursor is closed, so no rows are removed while
            // they are being iterated.
            pCursor.close()
            engageContactsList.forEach {
                ContactQueries.deleteEngageContact(context, it)
            }
        } ?: L.d("Cursor is null, can't read BLOB")
        return orphanContactsList
    }

    /**
     * Delegates entirely to ContactQueries and returns its result unchanged.
     */
    override fun deleteContact(context: Context, contactId: Long): Boolean {
        return ContactQueries.deleteEngageContact(context, contactId)
    }
}
