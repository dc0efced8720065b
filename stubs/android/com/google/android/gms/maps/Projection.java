// Stand-in for Google Maps SDK (com.google.android.gms.maps.Projection): where a point is drawn on
// the map's view under the current camera.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        float[] p = map.toScreen(location);
        return new Point(Math.round(p[0]), Math.round(p[1]));
    }
}
