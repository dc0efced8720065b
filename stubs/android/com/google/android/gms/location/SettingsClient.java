// Stand-in for play-services-location (SettingsClient): location settings are "on" when the framework
// LocationManager's GPS provider is enabled (under Robolectric: shadowOf(lm).setProviderEnabled); otherwise
// the task fails with a ResolvableApiException, as Play services does when the user can turn location on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn;
        try {
            gpsOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            gpsOn = false;
        }
        if (gpsOn) {
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(true)));
        }
        return Tasks.forException(new ResolvableApiException("6: RESOLUTION_REQUIRED"));
    }
}
