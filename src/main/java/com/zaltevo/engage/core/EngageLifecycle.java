/*
 * Declares two status queries and four listener setters, each taking a nullable nested EngageApp
 * type as its listener.
 */
package com.zaltevo.engage.core;

import org.jetbrains.annotations.Nullable;

public interface EngageLifecycle {
    boolean isInitialized();

    boolean isRunning();

    /**
     * Null is allowed by the annotation, so a setter can clear a listener.
     */
    void setOnStartListener(@Nullable EngageApp.ContentPushedListener listener);

    void setOnStopListener(@Nullable EngageApp.PushedContent listener);

    void setOnErrorListener(@Nullable EngageApp.DisplayedContent listener);

    void setOnEventListener(@Nullable EngageApp.ContentDisplayedListener listener);
}
