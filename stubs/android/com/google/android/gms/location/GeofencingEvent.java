// Stand-in for play-services-location (GeofencingEvent): reads the event that the geofencing stand-in
// (GeofencingClient) put into the PendingIntent's fill-in intent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofencingEvent {
    static final String EXTRA_ERROR_CODE = "gms_error_code";
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_TRIGGERING_LOCATION = "com.google.android.location.intent.extra.triggering_location";
    static final String EXTRA_IDS = "com.google.android.location.intent.extra.geofence_ids";
    static final String EXTRA_LATITUDES = "com.google.android.location.intent.extra.geofence_latitudes";
    static final String EXTRA_LONGITUDES = "com.google.android.location.intent.extra.geofence_longitudes";
    static final String EXTRA_RADII = "com.google.android.location.intent.extra.geofence_radii";
    static final String EXTRA_TRANSITION_TYPES = "com.google.android.location.intent.extra.geofence_transition_types";
    static final String EXTRA_EXPIRATIONS = "com.google.android.location.intent.extra.geofence_expirations";

    private final int errorCode;
    private final int geofenceTransition;
    private final List<Geofence> triggeringGeofences;

    private GeofencingEvent(int errorCode, int geofenceTransition, List<Geofence> triggeringGeofences) {
        this.errorCode = errorCode;
        this.geofenceTransition = geofenceTransition;
        this.triggeringGeofences = triggeringGeofences;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        List<Geofence> geofences = new ArrayList<>();
        String[] ids = intent.getStringArrayExtra(EXTRA_IDS);
        double[] latitudes = intent.getDoubleArrayExtra(EXTRA_LATITUDES);
        double[] longitudes = intent.getDoubleArrayExtra(EXTRA_LONGITUDES);
        float[] radii = intent.getFloatArrayExtra(EXTRA_RADII);
        int[] transitionTypes = intent.getIntArrayExtra(EXTRA_TRANSITION_TYPES);
        long[] expirations = intent.getLongArrayExtra(EXTRA_EXPIRATIONS);
        // Without a geofence id array this gives an empty list, whereas Play services returns null
        // from getTriggeringGeofences when the event is not a transition alert.
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                geofences.add(new Geofence(ids[i], latitudes[i], longitudes[i], radii[i], transitionTypes[i], expirations[i]));
            }
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR_CODE, -1),
                intent.getIntExtra(EXTRA_TRANSITION, -1), Collections.unmodifiableList(geofences));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return geofenceTransition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }

    static Intent toFillInIntent(int transition, List<Geofence> geofences, Location triggeringLocation) {
        int n = geofences.size();
        String[] ids = new String[n];
        double[] latitudes = new double[n];
        double[] longitudes = new double[n];
        float[] radii = new float[n];
        int[] transitionTypes = new int[n];
        long[] expirations = new long[n];
        for (int i = 0; i < n; i++) {
            Geofence g = geofences.get(i);
            ids[i] = g.getRequestId();
            latitudes[i] = g.latitude;
            longitudes[i] = g.longitude;
            radii[i] = g.radius;
            transitionTypes[i] = g.transitionTypes;
            expirations[i] = g.expirationTime;
        }
        return new Intent()
                .putExtra(EXTRA_TRANSITION, transition)
                .putExtra(EXTRA_TRIGGERING_LOCATION, triggeringLocation)
                .putExtra(EXTRA_IDS, ids)
                .putExtra(EXTRA_LATITUDES, latitudes)
                .putExtra(EXTRA_LONGITUDES, longitudes)
                .putExtra(EXTRA_RADII, radii)
                .putExtra(EXTRA_TRANSITION_TYPES, transitionTypes)
                .putExtra(EXTRA_EXPIRATIONS, expirations);
    }
}
