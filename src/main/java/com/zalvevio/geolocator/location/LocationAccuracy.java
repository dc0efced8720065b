package com.zalvevio.geolocator.location;

/**
 * How accurate the requested positions should be, from the passive provider (lowest) to the best
 * the device has.
 */
public enum LocationAccuracy {
  lowest,
  low,
  medium,
  high,
  best,
  bestForNavigation
}
