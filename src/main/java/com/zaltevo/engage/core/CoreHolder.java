package com.zaltevo.engage.core;

import org.jetbrains.annotations.Nullable;

public final class CoreHolder {
    /**
     * Shared instance. The class holds no fields besides this one.
     */
    public static final CoreHolder INSTANCE = new CoreHolder();

    @Nullable
    public final CallbackProvider getCallbackProvider() {
        return null;
    }

    /** Brings the SDK's state up to date with the server: what a permission change does. */
    public static void refreshSdkState() {
        EngageApp.getInstance().onPermissionChanged();
    }

    public interface CallbackProvider {
    }
}
