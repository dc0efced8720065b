// Stand-in for play-services-basement (GooglePlayServicesRepairableException).
package com.google.android.gms.common;

import android.content.Intent;

/**
 * Ignores the status code and Intent, which the library keeps and returns.
 */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int connectionStatusCode, String message, Intent intent) {
        super(message);
    }
}
