package com.zaltevo.engage.core.domain.model

/**
 * A stored content's version id and template id; [key] is the version id it is stored under.
 */
data class MetadataSummary(val cvid: String, val tid: String?) {
    val key: String get() = cvid
}
