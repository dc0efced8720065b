package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.challenge.ChallengeInitResponse
import com.zaltevo.engage.core.challenge.RegistrationResponse
import com.zaltevo.engage.core.network.challenge.ChallengeRequest

/** The challenge calls to the server; a failed call throws an EngageException. */
internal interface ChallengeNetwork {
    fun initiate(context: Context, channel: MessageChannel, request: ChallengeRequest): ChallengeInitResponse?

    fun verify(context: Context, channel: MessageChannel, code: String, key: String): RegistrationResponse?
}
