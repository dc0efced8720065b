// Stand-in for Google Maps SDK (com.google.android.gms.maps.model.Marker): a pin on the map with a
// title, a tag and a position that may be moved (the map redraws it).
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private final float hue;
    private Object tag;
    private final Runnable onChange;

    /** Made by GoogleMap.addMarker; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.position;
        this.title = options.title;
        this.hue = options.icon.hue;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    /** The hue of the pin (the stand-in's own accessor, for drawing). */
    public float getHue() {
        return hue;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
