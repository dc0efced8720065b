package com.zaltevo.engage.core.domain.model

/**
 * The contact created for a stored content, with the content's template id.
 */
class ContactIdentifier(val contactId: Long, val tid: String?) {
    private var id: String? = null

    /** Works out the id the clean events report: the template id, else the contact id. */
    fun prepare() {
        id = tid ?: contactId.toString()
    }

    fun getId(): String? = id
}
