package com.zaltevo.engage.core.domain.model

/**
 * A caller-ID contact found on the device with no stored content (after a clean install).
 */
data class OrphanContactContent(
    val metadata: EngageContentMetadata,
    val displayName: String?,
    val availableNumbers: List<String>,
    val contactId: Long,
)
