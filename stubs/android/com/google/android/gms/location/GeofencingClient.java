// Stand-in for play-services-location (GeofencingClient) and the geofencing service behind it. The service
// keeps the registered circles (process-wide, as the system would) and, once a circle is added, watches the
// device's location itself through the framework LocationManager (under Robolectric: its shadow's
// simulateLocation(...)); each location (also one handed to GeofencingClient.onLocation(location)) fires
// ENTER/EXIT transitions for the circles the device came into or left, by sending each circle's
// PendingIntent with the extras GeofencingEvent.fromIntent reads. A geofence
// added with INITIAL_TRIGGER_ENTER while the last known location is already inside fires ENTER at once.
// Adding a geofence whose request id is registered replaces it; expired geofences are dropped.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    private static final String TAG = "GeofencingClient";

    private static final class Registration {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final Context context;
        boolean inside;

        Registration(Geofence geofence, PendingIntent pendingIntent, Context context) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.context = context;
        }
    }

    private static final List<Registration> registrations = new ArrayList<>();
    private static Location lastLocation;
    /** The application the registrations belong to; a new one (a new Robolectric test) starts afresh. */
    private static Context owner;
    /** The service's own location listener, registered with the owner's LocationManager once. */
    private static LocationListener watcher;

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (GeofencingClient.class) {
            if (owner != this.context) {
                owner = this.context;
                registrations.clear();
                lastLocation = null;
                watcher = null;
            }
        }
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        Location location;
        synchronized (GeofencingClient.class) {
            location = lastLocation;
        }
        if (location == null) {
            location = LocationServices.getFusedLocationProviderClient(context).getLastLocation().getResult();
        }
        List<Registration> entered = new ArrayList<>();
        synchronized (GeofencingClient.class) {
            for (Geofence geofence : request.geofences) {
                removeWhere(null, geofence.getRequestId());
                Registration registration = new Registration(geofence, pendingIntent, context);
                registration.inside = location != null && contains(geofence, location);
                registrations.add(registration);
                if (registration.inside && (request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                        && (geofence.transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    entered.add(registration);
                }
            }
        }
        fire(Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
        watch();
        return Tasks.forResult(null);
    }

    private void watch() {
        synchronized (GeofencingClient.class) {
            if (watcher != null) {
                return;
            }
            watcher = GeofencingClient::onLocation;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, watcher, Looper.getMainLooper());
            } catch (RuntimeException ignored) {
                // provider not available, or no permission
            }
        }
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (GeofencingClient.class) {
            removeWhere(pendingIntent, null);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> geofenceRequestIds) {
        synchronized (GeofencingClient.class) {
            for (String id : geofenceRequestIds) {
                removeWhere(null, id);
            }
        }
        return Tasks.forResult(null);
    }

    /** The device is now at location: fires the transitions this causes. */
    public static void onLocation(Location location) {
        List<Registration> entered = new ArrayList<>();
        List<Registration> exited = new ArrayList<>();
        synchronized (GeofencingClient.class) {
            lastLocation = location;
            long now = SystemClock.elapsedRealtime();
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration registration = it.next();
                long expiry = registration.geofence.expirationTime;
                if (expiry != -1 && now >= expiry) {
                    it.remove();
                    continue;
                }
                boolean inside = contains(registration.geofence, location);
                int types = registration.geofence.transitionTypes;
                if (inside && !registration.inside && (types & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    entered.add(registration);
                } else if (!inside && registration.inside && (types & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
                    exited.add(registration);
                }
                registration.inside = inside;
            }
        }
        fire(Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
        fire(Geofence.GEOFENCE_TRANSITION_EXIT, exited, location);
    }

    private static boolean contains(Geofence geofence, Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                geofence.latitude, geofence.longitude, distance);
        return distance[0] <= geofence.radius;
    }

    private static void removeWhere(PendingIntent pendingIntent, String requestId) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if ((pendingIntent != null && pendingIntent.equals(registration.pendingIntent))
                    || (requestId != null && requestId.equals(registration.geofence.getRequestId()))) {
                it.remove();
            }
        }
    }

    /** One event per PendingIntent, listing all of its geofences that made this transition. */
    private static void fire(int transition, List<Registration> triggered, Location location) {
        Map<PendingIntent, List<Registration>> byIntent = new LinkedHashMap<>();
        for (Registration registration : triggered) {
            List<Registration> list = byIntent.get(registration.pendingIntent);
            if (list == null) {
                list = new ArrayList<>();
                byIntent.put(registration.pendingIntent, list);
            }
            list.add(registration);
        }
        for (Map.Entry<PendingIntent, List<Registration>> entry : byIntent.entrySet()) {
            List<Geofence> geofences = new ArrayList<>();
            for (Registration registration : entry.getValue()) {
                geofences.add(registration.geofence);
            }
            Intent fillIn = GeofencingEvent.toFillInIntent(transition, geofences, location);
            try {
                entry.getKey().send(entry.getValue().get(0).context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                Log.w(TAG, "Geofence PendingIntent was cancelled", e);
            }
        }
    }
}
