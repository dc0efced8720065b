package com.zalvevio.geolocator.location;

import android.location.Location;

/**
 * Receives positions: the last known one (null when there is none) and each better update.
 */
public interface LocationCallback {
  void onPositionChanged(Location location);
}
