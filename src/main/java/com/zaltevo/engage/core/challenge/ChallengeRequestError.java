/*
 * Lists five challenge request failures; getAll builds a new array in declaration order on each
 * call, so callers may change it freely.
 */
package com.zaltevo.engage.core.challenge;

import org.jetbrains.annotations.NotNull;

public enum ChallengeRequestError {
    TIMEOUT,
    INTERNAL_ERROR,
    OLD_NUMBER_NOT_REGISTERED,
    NEW_NUMBER_ALREADY_REGISTERED,
    UNKNOWN;

    @NotNull
    public static final ChallengeRequestError[] getAll() {
        return new ChallengeRequestError[]{TIMEOUT, INTERNAL_ERROR, OLD_NUMBER_NOT_REGISTERED, NEW_NUMBER_ALREADY_REGISTERED, UNKNOWN};
    }
}
