package com.zaltevo.engage.core.domain.model

import org.json.JSONObject

/**
 * Pushed caller-ID content: its metadata, the content and its variables, the a-numbers it is for and when it
 * was last shown.
 */
data class EngageContent(
    val metadata: EngageMetadata,
    val content: JSONObject?,
    val variables: JSONObject?,
    val aNumbers: List<String?>,
    val lastWatchedTimestamp: Long,
)
