package com.zalvevio.geolocator.location;

/**
 * Receives whether location services are enabled.
 */
public interface LocationStatusCallback {
  void onStatusReceived(boolean isEnabled);
}
