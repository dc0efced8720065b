package com.zalvevio.geolocator.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.location.LocationRequestCompat;

import com.zalvevio.geolocator.errors.GeolocatorError;
import com.zalvevio.geolocator.errors.LocationErrorCallback;
import com.google.android.gms.location.Priority;

import java.util.List;

/**
 * LocationManager backed implementation of the LocationService interface.
 */
public class AndroidLocationService implements LocationService, LocationListenerCompat {

  /**
   * Location manager, needed to fetch lastKnownLocation
   */
  public final LocationManager locationManager;

  /**
   * Application context, used to check whether location services are enabled
   */
  public Context context;

  /**
   * Indicator whether we are currently listening to position changes.
   */
  public boolean listening = false;
  public Location lastLocation;

  public LocationCallback positionCallback;

  public LocationErrorCallback errorCallback;

  public final LocationRequestConfig request;

  public String currentProvider;

  public final LocationCache locationCache;

  /**
   * Initializes the instance with the given context.
   *
   * @param context Application context.
   */
  public AndroidLocationService(Context context, LocationRequestConfig request) {
    this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    this.request = request;
    this.context = context;

    this.locationCache = new LocationCache(context, request);
  }

  /**
   * Lowest and low map to low power; high, best and bestForNavigation map to high accuracy; any
   * other accuracy maps to balanced.
   */
  public static int toPriority(LocationAccuracy accuracy) {
    switch (accuracy) {
      case lowest:
      case low:
        return Priority.PRIORITY_LOW_POWER;
      case high:
      case best:
      case bestForNavigation:
        return Priority.PRIORITY_HIGH_ACCURACY;
      default:
        return Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    }
  }

  /**
   * Returns the provider to listen on, or null when nothing is enabled and accuracy is not lowest.
   */
  public static String pickProvider(LocationManager manager, LocationAccuracy desiredAccuracy) {
    List<String> providers = manager.getProviders(true);

    // lowest: always passive
    if (desiredAccuracy == LocationAccuracy.lowest) {
      // Checked before the enabled list, so lowest gets the passive provider even when no other
      // provider is enabled.
      return LocationManager.PASSIVE_PROVIDER;
    }

    // Android 12+ and fused available
    if (providers.contains("fused") && Build.VERSION.SDK_INT >= 31) {
      // Fused is matched by its literal name and used only on API 31 or later.
      return "fused";
    }

    // Otherwise prefer GPS
    if (providers.contains(LocationManager.GPS_PROVIDER)) {
      return LocationManager.GPS_PROVIDER;
    }

    // Then the network provider
    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      return LocationManager.NETWORK_PROVIDER;
    }

    // Anything available
    if (!providers.isEmpty()) {
      // Falls back to the first enabled provider, in the order the manager lists them.
      return providers.get(0);
    }

    // No providers available
    return null;
  }

  /**
   * Determines whether one Location reading is better than the current Location fix.
   *
   * @param location            The new Location that you want to evaluate
   * @param currentBestLocation The current Location fix, to which you want to compare the new one
   * @return true if the new Location is better than the current. Otherwise, return false.
   */
  public static boolean isBetterLocation(Location location, Location currentBestLocation) {
    if (currentBestLocation == null) {
      // A new location is always better than no location
      return true;
    }

    // Check whether the new location fix is newer or older
    long timeDelta = location.getTime() - currentBestLocation.getTime();
    // 120000 ms is two minutes. Fixes closer together than that are judged by accuracy and
    // provider.
    boolean isSignificantlyNewer = timeDelta > 120000L;
    boolean isSignificantlyOlder = timeDelta < -120000L;
    boolean isNewer = timeDelta > 0;

    // If it's been more than two minutes since the current location, use the new location.
    if (isSignificantlyNewer) {
      return true;
      // If the new location is more than two minutes older, it must be worse
    } else if (isSignificantlyOlder) {
      return false;
    }

    // Check whether the new location fix is more or less accurate
    int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
    boolean isLessAccurate = accuracyDelta > 0;
    boolean isMoreAccurate = accuracyDelta < 0;
    boolean isSignificantlyLessAccurate = accuracyDelta > 200;

    // Check if the old and new location are from the same provider
    boolean isFromSameProvider = false;
    // A fix with no provider never counts as coming from the same provider.
    if (location.getProvider() != null) {
      isFromSameProvider = location.getProvider().equals(currentBestLocation.getProvider());
    }

    // Determine location quality using a combination of timeliness and accuracy
    if (isMoreAccurate) {
      return true;
    } else if (isNewer && !isLessAccurate) {
      return true;
    } else {
      // Example: 30 s newer, 50 m against 20 m gives a delta of 30. It is accepted only from the
      // same provider, and a delta over 200 always loses.
      return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }
  }

  @Override
  public void getLastKnownPosition(LocationCallback cb, LocationErrorCallback errorCallback) {
    // Keeps the best last-known fix across enabled providers. If none has one, cb receives null.
    Location location = null;

    for(String provider : locationManager.getProviders(true)) {
      Location lastKnown = locationManager.getLastKnownLocation(provider);

      if (lastKnown != null && isBetterLocation(lastKnown, location)) {
        location = lastKnown;
      }
    }

    cb.onPositionChanged(location);
  }

  @Override
  public boolean hasPermission(int requestCode, int resultCode) {
    return false;
  }

  public void checkServiceEnabled(LocationStatusCallback statusChangeCallback) {
    // getSystemService may return null. Report services off instead of failing.
    if(locationManager == null) {
      statusChangeCallback.onStatusReceived(false);
      return;
    }

    statusChangeCallback.onStatusReceived(isLocationEnabled(context));
  }

  @Override
  public void requestPositionUpdates(@NonNull Activity activity, @NonNull LocationCallback positionChangedCallback, @NonNull LocationErrorCallback errorCallback) {
    if (!isLocationEnabled(context)) {
      errorCallback.onError(GeolocatorError.locationServicesDisabled);
      return;
    }

    // These are stored before a provider is chosen, so they replace earlier callbacks even when
    // this call then fails.
    this.positionCallback = positionChangedCallback;
    this.errorCallback = errorCallback;

    // by default use "best" accuracy
    LocationAccuracy accuracy = LocationAccuracy.best;
    float distanceFilter = 0f;
    long timeFilter = 0L;
    // These defaults hold only when request is null: best accuracy, no distance or time filter,
    // balanced priority.
    int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    if (this.request != null) {
      distanceFilter = this.request.getDistanceFilter();
      accuracy = this.request.getAccuracy();

      if (accuracy == LocationAccuracy.lowest) {
        // With lowest, the interval is unbounded and the provider is passive, so no timed updates
        // of its own are asked for.
        timeFilter = Long.MAX_VALUE;
      } else {
        timeFilter = this.request.getTimeInterval();
      }

      priority = toPriority(accuracy);
    }

    currentProvider = pickProvider(locationManager, accuracy);

    // Null means no enabled provider. This is reported as services disabled before the cache is
    // started.
    if (currentProvider == null) {
      this.errorCallback.onError(GeolocatorError.locationServicesDisabled);
      return;
    }

    LocationRequestCompat locationRequest = new LocationRequestCompat.Builder(timeFilter)
        .setMinUpdateDistanceMeters(distanceFilter) // minDistance,
        .setMinUpdateIntervalMillis(timeFilter) // minTime,
        .setQuality(priority)
        .build();

    // Set before requesting so that onProviderDisabled knows to remove the listener.
    this.listening = true;
    this.locationCache.start();

    // Updates are delivered on the main looper.
    LocationManagerCompat.requestLocationUpdates(locationManager, currentProvider, locationRequest, this, Looper.getMainLooper());
  }

  @Override
  public void stopPositionUpdates() {
    this.listening = false;
    this.locationCache.stop();

    // Runs even when updates were never requested.
    this.locationManager.removeUpdates(this);
  }

  @Override
  public synchronized void onLocationChanged(@NonNull Location location) {
    if (isBetterLocation(location, lastLocation)) {
      this.lastLocation = location;

      if (positionCallback != null) {
        locationCache.update(location);
        positionCallback.onPositionChanged(lastLocation);
      }
    }
  }

  @Override
  public void onProviderEnabled(@NonNull String provider) {
    // do nothing
  }

  @Override
  public void onProviderDisabled(@NonNull String provider) {
    // Only the provider in use matters. It is cleared, so later events for it are ignored.
    if (provider.equals(currentProvider)) {
      if(this.listening) {
        this.locationManager.removeUpdates(this);
      }

      if(errorCallback != null) {
        errorCallback.onError(GeolocatorError.locationServicesDisabled);
      }

      currentProvider = null;
    }
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    // TEMPORARILY_UNAVAILABLE is ignored
    if (status == LocationProvider.AVAILABLE) {
      onProviderEnabled(provider);
    } else if (status == LocationProvider.OUT_OF_SERVICE) {
      onProviderDisabled(provider);
    }
  }
}
