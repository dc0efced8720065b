// Stand-in for Google Maps SDK (com.google.android.gms.maps.UiSettings): the map's control switches,
// kept as set (the plain map draws no controls).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass, myLocationButton, zoomControls, mapToolbar;

    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
}
