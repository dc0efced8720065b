/*
 * Both param types come down to a context and a force flag. execute only queues refresh on the
 * background executor, so callers never wait on the network. refresh checks in order: the api key,
 * then a push token, then whether the metadata changed. The token, the metadata and the contacts
 * permission flag are stored only after the send returns. Any exception is logged and swallowed.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.EngageServices
import com.zaltevo.engage.core.config.EngageInitializer
import com.zaltevo.engage.core.data.source.answer
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.PermissionRepository
import com.zaltevo.engage.core.network.token.TokenDTO
import com.zaltevo.engage.core.repo.TokenRepository
import com.zaltevo.engage.core.repo.model.TokenMetadata
import com.zaltevo.engage.core.service.firebase.manager.FirebaseMessagingManager
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Tells the server this device's push token (the host app's custom token, else the SDK's Firebase token)
 * with what goes with it, on the background thread. Nothing is sent before a number is registered (no api
 * key), nor when nothing changed since the last send, unless forced.
 */
class TokenRefreshUseCase(
    private val prefs: EngageStorage,
    private val tokenRepo: TokenRepository,
    private val customTokenRepo: CustomTokenRepo,
    private val messaging: FirebaseMessagingManager,
    private val permissions: PermissionRepository,
) : SuspendUseCase(BackgroundExecutor.dispatcher()), KoinComponent {

    /**
     * fromWorker serves as the force flag, so a run started by a worker always sends.
     */
    class Params(val context: Context, val fromWorker: Boolean = false)

    /**
     * force skips the check for unchanged metadata.
     */
    class TokenRefreshParams(val context: Context, val force: Boolean = false, val reason: Int = 0)

    override fun execute(params: Any) {
        /**
         * Any other params type throws here on the caller's thread, before anything is queued.
         */
        val (context, force) = when (params) {
            is Params -> params.context to params.fromWorker
            is TokenRefreshParams -> params.context to params.force
            else -> throw IllegalArgumentException("Unknown params $params")
        }
        /**
         * Only the application context is handed to the queued task.
         */
        BackgroundExecutor.getExecutor().execute { refresh(context.applicationContext, force) }
    }

    private fun refresh(context: Context, force: Boolean) {
        try {
            val apiKey = prefs.getApiKey(context)
            if (apiKey.isEmpty()) {
                EngageLog.debug("No number registered yet. Skipping token refresh")
                return
            }
            // A custom token from the host app is used first. The Firebase token is asked for only
            // when there is no custom one.
            val token = customTokenRepo.getCustomToken(context) ?: messaging.getToken()
            if (token == null) {
                EngageLog.warning("No push token. Skipping token refresh")
                return
            }
            val contacts = permissions.hasContactsPermission(context)
            val metadata = TokenMetadata(
                token,
                get<EngageInitializer>().getOrCreateDeviceId(context),
                prefs.isEnabled(context),
                contacts,
                EngageServices.SDK_VERSION,
            )
            // Example: force is false and tokenRepo reports no change, so nothing is sent. With
            // force true the token is sent even then.
            if (!force && !tokenRepo.isMetadataChanged(context, metadata)) {
                EngageLog.debug("Token unchanged")
                return
            }
            // If the send throws, none of the three saves below run, so the stored values stay as
            // they were before this refresh.
            get<TokenDTO>().send("Bearer $apiKey", metadata).answer()
            tokenRepo.saveToken(context, token)
            tokenRepo.saveMetadata(context, metadata)
            // The permission flag is recorded only together with a send that did not throw.
            prefs.setHadPermissions(context, contacts)
        } catch (e: Exception) {
            EngageLog.error("Token refresh failed", e)
        }
    }
}

/**
 * Forwards to execute and accepts the same two param types.
 */
fun TokenRefreshUseCase.executeUseCase(params: Any) = execute(params)
