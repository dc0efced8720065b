/*
 * Declares challenge control: start one for a number with a request callback, cancel it by number,
 * and ask whether one is active.
 */
package com.zaltevo.engage.core.challenge;

import org.jetbrains.annotations.NotNull;

public interface ChallengeManager {

    boolean isChallengeActive();

    void cancelChallenge(@NotNull String number);

    void startChallenge(@NotNull String number, @NotNull RequestChallengeCallback requestChallengeCallback);
}
