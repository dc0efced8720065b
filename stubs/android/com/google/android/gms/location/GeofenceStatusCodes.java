// Stand-in for play-services-location (GeofenceStatusCodes): names for geofencing error codes.
package com.google.android.gms.location;

/**
 * Names fewer codes than the library, which also names common codes such as SUCCESS.
 */
public final class GeofenceStatusCodes {
    private GeofenceStatusCodes() {
    }

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 1000: return "GEOFENCE_NOT_AVAILABLE";
            case 1001: return "GEOFENCE_TOO_MANY_GEOFENCES";
            case 1002: return "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            default: return "unknown status code: " + statusCode;
        }
    }
}
