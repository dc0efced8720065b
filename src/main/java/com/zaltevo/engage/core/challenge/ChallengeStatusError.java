/*
 * Lists six failures passed to VerifyChallengeCallback.onVerifyError; getAll returns a newly built
 * array in declaration order on every call.
 */
package com.zaltevo.engage.core.challenge;

import org.jetbrains.annotations.NotNull;

public enum ChallengeStatusError {
    TIMEOUT,
    INTERNAL_ERROR,
    NETWORK_FAILURE,
    NOT_REGISTERED,
    UNKNOWN,
    RESTRICTED;

    @NotNull
    public static final ChallengeStatusError[] getAll() {
        return new ChallengeStatusError[]{TIMEOUT, INTERNAL_ERROR, NETWORK_FAILURE, NOT_REGISTERED, UNKNOWN, RESTRICTED};
    }
}
