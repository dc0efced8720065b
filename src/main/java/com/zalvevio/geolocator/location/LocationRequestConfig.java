package com.zalvevio.geolocator.location;

/**
 * What a request for position updates asks for: the accuracy, the distance in meters to move
 * between updates and the time in milliseconds between them.
 */
public class LocationRequestConfig {
  private final LocationAccuracy accuracy;
  private final float distanceFilter;
  private final long timeInterval;

  public LocationRequestConfig(LocationAccuracy accuracy, float distanceFilter, long timeInterval) {
    this.accuracy = accuracy;
    this.distanceFilter = distanceFilter;
    this.timeInterval = timeInterval;
  }

  public LocationAccuracy getAccuracy() {
    return accuracy;
  }

  public float getDistanceFilter() {
    return distanceFilter;
  }

  public long getTimeInterval() {
    return timeInterval;
  }
}
