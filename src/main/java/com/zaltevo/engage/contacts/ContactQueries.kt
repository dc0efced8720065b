package com.zaltevo.engage.contacts

import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

/**
 * The contacts provider queries of [ContactsComponent]. An Engage contact is one whose data rows hold the
 * "Engage#..." payload in DATA15.
 */
object ContactQueries {
    /** The phone numbers on the device that end like [aNumber] (its last seven digits). */
    fun findSimilarContacts(context: Context, aNumber: String): List<String> {
        val numbers = mutableListOf<String>()
        context.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Phone.NUMBER),
            "${Data.MIMETYPE} = ? AND ${Phone.NUMBER} LIKE ?",
            arrayOf(Phone.CONTENT_ITEM_TYPE, "%" + aNumber.filter { it.isDigit() }.takeLast(7)), null
        )?.use { while (it.moveToNext()) numbers.add(it.getString(0)) }
        return numbers
    }

    /** The id of the Engage contact that has [number], or -1. */
    fun findContactByAnumberAndEngage(context: Context, number: String): Long {
        context.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Data.CONTACT_ID),
            "${Data.MIMETYPE} = ? AND ${Phone.NUMBER} = ?", arrayOf(Phone.CONTENT_ITEM_TYPE, number), null
        )?.use { phones ->
            while (phones.moveToNext()) {
                val contactId = phones.getLong(0)
                if (isEngageContact(context, contactId)) return contactId
            }
        }
        return -1
    }

    private fun isEngageContact(context: Context, contactId: Long): Boolean {
        context.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Data.DATA15),
            "${Data.CONTACT_ID} = ? AND ${Data.DATA15} IS NOT NULL", arrayOf(contactId.toString()), null
        )?.use { while (it.moveToNext()) if (decodeBlob(it.getBlob(0)).startsWith("Engage#")) return true }
        return false
    }

    /** Makes [numbers] secondary lines (type other) of the contact. */
    fun updateContactNumbers(context: Context, contactId: Long, numbers: List<String>) {
        val values = ContentValues().apply { put(Phone.TYPE, Phone.TYPE_OTHER) }
        numbers.forEach {
            context.contentResolver.update(
                Data.CONTENT_URI, values,
                "${Data.CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${Phone.NUMBER} = ?",
                arrayOf(contactId.toString(), Phone.CONTENT_ITEM_TYPE, it)
            )
        }
    }

    /** True when the contact has no primary (mobile) line left. */
    fun isSecondaryPhone(context: Context, contactId: Long): Boolean {
        context.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Data._ID),
            "${Data.CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${Phone.TYPE} = ?",
            arrayOf(contactId.toString(), Phone.CONTENT_ITEM_TYPE, Phone.TYPE_MOBILE.toString()), null
        )?.use { return it.count == 0 }
        return false
    }

    fun encodeToBlob(payload: String): ByteArray = payload.toByteArray(Charsets.UTF_8)

    fun decodeBlob(blob: ByteArray): String = String(blob, Charsets.UTF_8)

    /** The aggregate contact of a raw contact. */
    fun findContactId(context: Context, rawContactId: Long): Long? {
        context.contentResolver.query(
            RawContacts.CONTENT_URI, arrayOf(RawContacts.CONTACT_ID),
            "${RawContacts._ID} = ?", arrayOf(rawContactId.toString()), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        return null
    }

    /** Deletes the contact's raw contacts (and so their data rows). */
    fun deleteEngageContact(context: Context, contactId: Long): Boolean =
        context.contentResolver.delete(
            RawContacts.CONTENT_URI, "${RawContacts.CONTACT_ID} = ?", arrayOf(contactId.toString())
        ) > 0
}
