package com.zaltevo.engage.core.domain.model

import org.json.JSONObject

/**
 * Pushed caller-ID content: its metadata, the content and its variables, the a-numbers it is for and when it
 * was last shown. The save step names the same parts identifier, summary, state and registrations.
 */
data class EngageContent(
    val metadata: EngageMetadata,
    val content: JSONObject?,
    val variables: JSONObject?,
    val aNumbers: List<String?>,
    val lastWatchedTimestamp: Long,
) {
    constructor(identifier: EngageMetadata, summary: JSONObject?, state: JSONObject?, registrations: List<String?>) :
        this(identifier, summary, state, registrations, 0L)

    val identifier get() = metadata
    val summary get() = content
    val state get() = variables
    val registrations get() = aNumbers

    /** The caller-ID contact the content carries (its "contact" object), if any. */
    val contact: Contact?
        get() = content?.optJSONObject("contact")?.let {
            Contact(it.optString("givenName"), it.optString("imageData"), it.optString("note"), it.optString("varMessage"))
        }
    val contactInfo get() = contact

    /** A contact's name, photo (Base64), note and the message shown with it. */
    class Contact(val givenName: String, val imageData: String, val note: String, val varMessage: String)
}
