package com.zalvevio.geolocator.errors;

/**
 * Receives the error that stops a location request.
 */
public interface LocationErrorCallback {
  void onError(GeolocatorError errorCode);
}
