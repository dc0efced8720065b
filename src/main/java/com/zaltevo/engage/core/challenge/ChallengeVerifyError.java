/*
 * Lists seven failures passed to RequestChallengeCallback.onVerifyFailed; getAll allocates a new
 * array in declaration order on every call.
 */
package com.zaltevo.engage.core.challenge;

import org.jetbrains.annotations.NotNull;

public enum ChallengeVerifyError {
    INVALID_CODE,
    INVALID_NUMBER,
    TIMEOUT,
    RATE_LIMITED,
    INTERNAL_ERROR,
    UNKNOWN,
    RESTRICTED;

    @NotNull
    public static final ChallengeVerifyError[] getAll() {
        return new ChallengeVerifyError[]{INVALID_CODE, INVALID_NUMBER, TIMEOUT, RATE_LIMITED, INTERNAL_ERROR, UNKNOWN, RESTRICTED};
    }
}
