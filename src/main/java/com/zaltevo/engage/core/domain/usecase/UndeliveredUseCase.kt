/*
 * For each element of the server's contents array, builds the metadata and content and saves them
 * through SaveContentUseCase. It then dispatches a PushedContent to the listener, one item at a
 * time. With no api key it returns without a call. Nothing catches errors here, so a failed call
 * or a malformed item stops the loop and the exception reaches the caller.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.ContentCallbacks
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.data.source.answer
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.model.EngageMetadata
import com.zaltevo.engage.core.network.undeliveredcontent.UndeliveredContentDTO
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.log.EngageLog
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Fetches the content pushed to this device that it has not received yet, saves each (its metadata, the
 * a-numbers it is for, the content and its contact) and tells the host app's content pushed listener.
 */
class UndeliveredUseCase(private val storage: EngageStorage) : KoinComponent {
    fun execute(context: Context) {
        val apiKey = storage.getApiKey(context)
        if (apiKey.isEmpty()) return
        get<UndeliveredContentDTO>().undelivered("Bearer $apiKey").answer().getAsJsonArray("contents").forEach {
            val o = it.asJsonObject
            // tid, cvid, spid and exp are read without a null check. ctid may be absent, keep
            // defaults to false and nbf defaults to 0.
            val metadata = EngageMetadata(
                o.get("tid").asString, o.get("ctid")?.asString, o.get("cvid").asString, o.get("spid").asString,
                o.get("exp").asLong, o.get("keep")?.asBoolean ?: false, o.get("nbf")?.asLong ?: 0L,
            )
            // content and variables are parsed again from Gson text into org.json objects, and
            // lastWatchedTimestamp starts at 0.
            val content = EngageContent(
                metadata, JSONObject(o.get("content").toString()), JSONObject(o.get("variables").toString()),
                o.getAsJsonArray("aNumbers").map { n -> n.asString }, 0L,
            )
            // The save is called before the listener is told about the content.
            get<SaveContentUseCase>().invoke(SaveContentUseCase.Params(context, content))
            EngageLog.debug("Undelivered content ${metadata.cvid} stored")
            // Null a-numbers are dropped. givenName is null when the content has no "contact"
            // object.
            get<ContentCallbacks>().dispatchPushedContent(
                EngageApp.PushedContent(content.contact?.givenName, content.aNumbers.filterNotNull(), metadata.nbf, metadata.exp)
            )
        }
    }
}
