/*
 * Declares the location contract: a permission query, a one-shot last position, a service status
 * check, and starting and stopping continuous updates. Apart from hasPermission and the default
 * isLocationEnabled, results come back through callbacks rather than return values.
 */
package com.zalvevio.geolocator.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.zalvevio.geolocator.errors.LocationErrorCallback;

public interface LocationService {
  boolean hasPermission(int requestCode, int resultCode);

  void getLastKnownPosition(LocationCallback cb, LocationErrorCallback errorCallback);

  void checkServiceEnabled(LocationStatusCallback statusChangeCallback);

  void requestPositionUpdates(@NonNull Activity activity, @NonNull LocationCallback positionChangedCallback, @NonNull LocationErrorCallback errorCallback);

  void stopPositionUpdates();

  default boolean isLocationEnabled(@NonNull Context context) {
    // Looks up a fresh LocationManager from the given context instead of relying on an instance
    // held by the implementation.
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    // Location counts as enabled if either GPS or network is on, so a device with only other
    // providers enabled reports false.
    return gpsEnabled || networkEnabled;
  }
}
