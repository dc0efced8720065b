/*
 * Writes the newest position to the "geolocator_location_cache" preferences file, but only between
 * start and stop; updates outside that window are dropped. Latitude and longitude are stored as
 * raw double bits in longs, since SharedPreferences has no double type; Double.longBitsToDouble
 * restores them exactly.
 */
package com.zalvevio.geolocator.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * Keeps the newest position delivered while updates run in the app's preferences, so it outlives
 * the request and the process.
 */
public class LocationCache {
  private final SharedPreferences preferences;
  private boolean started = false;

  public LocationCache(Context context, LocationRequestConfig request) {
    this.preferences = context.getSharedPreferences("geolocator_location_cache", Context.MODE_PRIVATE);
  }

  public void start() {
    started = true;
  }

  public void stop() {
    started = false;
  }

  public void update(Location location) {
    if (!started) {
      return;
    }
    // apply updates the in-memory preferences at once and writes to disk in the background.
    preferences.edit()
        .putString("provider", location.getProvider())
        .putLong("latitude", Double.doubleToRawLongBits(location.getLatitude()))
        .putLong("longitude", Double.doubleToRawLongBits(location.getLongitude()))
        .putFloat("accuracy", location.getAccuracy())
        .putLong("time", location.getTime())
        .apply();
  }
}
