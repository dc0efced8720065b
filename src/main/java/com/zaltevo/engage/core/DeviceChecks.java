/*
 * Declares five device checks: a config map, a message sender, permission state, installed apps,
 * plus a reset.
 */
package com.zaltevo.engage.core;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface DeviceChecks {
    boolean isConfigured(Map config);

    boolean isSenderAllowed(Context context, String message);

    boolean isPermissionGranted(Context context);

    /**
     * Returns a raw List, so the element type is not checked at compile time.
     */
    List getInstalledApps(Context context);

    void clear();
}
