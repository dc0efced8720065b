/*
 * Reports verification for a number: success, or an error with a ChallengeStatusError reason.
 */
package com.zaltevo.engage.core.challenge;

import org.jetbrains.annotations.NotNull;

public interface VerifyChallengeCallback {

    void onVerified(@NotNull String num);

    void onVerifyError(@NotNull String num, @NotNull ChallengeStatusError reason);
}
