// Stand-in for play-services-location (Geofence): a circle with an id, the transitions of interest and an
// expiry (elapsed-realtime based).
package com.google.android.gms.location;

import android.os.SystemClock;

/**
 * A final class here, where the library's Geofence is an interface built only through Builder; it
 * has no NEVER_EXPIRE, and its Builder has no setLoiteringDelay or setNotificationResponsiveness,
 * so DWELL is accepted without a loitering delay.
 */
public final class Geofence {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;

    private final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final int transitionTypes;
    /** SystemClock.elapsedRealtime() after which the geofence is gone; -1 for never. */
    final long expirationTime;

    Geofence(String requestId, double latitude, double longitude, float radius, int transitionTypes, long expirationTime) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionTypes = transitionTypes;
        this.expirationTime = expirationTime;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "Geofence[" + requestId + " " + latitude + "," + longitude + " r=" + radius + "]";
    }

    public static final class Builder {
        private String requestId;
        private boolean regionSet;
        private double latitude;
        private double longitude;
        private float radius;
        private int transitionTypes;
        private long expirationTime = Long.MIN_VALUE;

        public Builder() {
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.regionSet = true;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /** Milliseconds from now until the geofence is removed; a negative duration never expires. */
        public Builder setExpirationDuration(long durationMillis) {
            this.expirationTime = durationMillis < 0 ? -1 : SystemClock.elapsedRealtime() + durationMillis;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Geofence build() {
            if (requestId == null) throw new IllegalArgumentException("Request ID not set.");
            if (transitionTypes == 0) throw new IllegalArgumentException("Transitions types not set.");
            if (expirationTime == Long.MIN_VALUE) throw new IllegalArgumentException("Expiration not set.");
            if (!regionSet) throw new IllegalArgumentException("Geofence region not set.");
            return new Geofence(requestId, latitude, longitude, radius, transitionTypes, expirationTime);
        }
    }
}
