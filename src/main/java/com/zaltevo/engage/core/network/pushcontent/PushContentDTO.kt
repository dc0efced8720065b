package com.zaltevo.engage.core.network.pushcontent

/** The pushed-content API (its calls belong to the content component). */
interface PushContentDTO
