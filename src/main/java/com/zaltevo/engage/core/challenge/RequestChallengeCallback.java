/*
 * Receives the outcome of a challenge request for a number; only onVerifyFailed may get a null
 * number, together with a ChallengeVerifyError reason.
 */
package com.zaltevo.engage.core.challenge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestChallengeCallback {
    void onRequestSucceeded(@NotNull String num);

    void onRequestFailed(@NotNull String num);

    void onVerifyFailed(@Nullable String num, @NotNull ChallengeVerifyError reason);
}
