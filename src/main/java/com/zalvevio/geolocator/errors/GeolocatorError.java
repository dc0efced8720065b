package com.zalvevio.geolocator.errors;

/**
 * Why the geolocator can't give positions.
 */
public enum GeolocatorError {
  locationServicesDisabled
}
