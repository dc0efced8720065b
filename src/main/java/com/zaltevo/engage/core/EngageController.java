/*
 * Declares the controller contract: initialize and release, enable toggling, settings updates,
 * number removal and registration, and a challenge that is requested and then verified by code,
 * each step reporting through its own callback type.
 */
package com.zaltevo.engage.core;

import com.zaltevo.engage.core.challenge.ChangeNumberHandler;
import com.zaltevo.engage.core.challenge.RequestChallengeCallback;
import com.zaltevo.engage.core.challenge.VerifyChallengeCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface EngageController {
    void initialize();

    void release();

    void removeNumber(@NotNull String num);

    void requestChallenge(@NotNull String newNumber, @NotNull RequestChallengeCallback callback);

    void setEnabled(boolean enable);

    void updateSettings(@NotNull Map settings);

    void verifyCode(@NotNull String code, @NotNull VerifyChallengeCallback callback);

    /**
     * The listener may be null, so implementations must handle having no one to notify.
     */
    void registerNumber(@NotNull String oldNumber, @NotNull String newNumber, @Nullable ChangeNumberHandler listener);
}
