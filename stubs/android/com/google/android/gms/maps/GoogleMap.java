// Stand-in for Google Maps SDK (com.google.android.gms.maps.GoogleMap): a plain map without tiles.
// It keeps its markers and camera, draws each marker as a coloured pin with its title on a flat
// (Web Mercator) background, and handles taps like the real map: a tap on a pin goes to the marker
// click listener and, unless that consumes it, centres the pin and opens its info window; a tap on
// the open info window goes to the info-window click listener.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    final View view;
    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 2f);
    private Marker infoWindowMarker;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private boolean myLocationEnabled, trafficEnabled;

    GoogleMap(Context context) {
        this.context = context;
        this.view = new MapView(context);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        view.invalidate();
    }

    /** Moves the camera at once (the plain map does not animate). */
    public void animateCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** The plain map has no tiles to load: it calls back once its view is attached and laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the real map, refuses without a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    // --- camera and projection ---

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The camera as centre (world units 0..1) and scale (pixels per world unit). */
    private double[] cameraState() {
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        float tile = 256 * context.getResources().getDisplayMetrics().density;
        // A bounds camera is refitted here at every draw, so it follows view size changes, whereas
        // the real map fixes the zoom once when the update is applied.
        if (camera.bounds == null) {
            return new double[] {worldX(camera.target.longitude), worldY(camera.target.latitude), tile * Math.pow(2, camera.zoom)};
        }
        double x1 = worldX(camera.bounds.southwest.longitude), x2 = worldX(camera.bounds.northeast.longitude);
        double y1 = worldY(camera.bounds.northeast.latitude), y2 = worldY(camera.bounds.southwest.latitude);
        double scaleX = Math.max(w - 2 * camera.padding, 1) / Math.max(x2 - x1, 1e-9);
        double scaleY = Math.max(h - 2 * camera.padding, 1) / Math.max(y2 - y1, 1e-9);
        double scale = Math.min(Math.min(scaleX, scaleY), tile * Math.pow(2, 21));
        return new double[] {(x1 + x2) / 2, (y1 + y2) / 2, scale};
    }

    float[] toScreen(LatLng point) {
        double[] c = cameraState();
        return new float[] {
                (float) ((worldX(point.longitude) - c[0]) * c[2] + view.getWidth() / 2.0),
                (float) ((worldY(point.latitude) - c[1]) * c[2] + view.getHeight() / 2.0)};
    }

    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    private RectF infoWindowRect(Marker marker, Paint text) {
        float[] p = toScreen(marker.getPosition());
        float width = text.measureText(String.valueOf(marker.getTitle())) + dp(16);
        return new RectF(p[0] - width / 2, p[1] - dp(72), p[0] + width / 2, p[1] - dp(36));
    }

    private void tap(float x, float y) {
        Paint text = textPaint();
        if (infoWindowMarker != null && infoWindowRect(infoWindowMarker, text).contains(x, y)) {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            return;
        }
        Marker hit = null;
        float best = dp(24) * dp(24);
        for (Marker marker : markers) {
            float[] p = toScreen(marker.getPosition());
            float d = (p[0] - x) * (p[0] - x) + (p[1] - dp(12) - y) * (p[1] - dp(12) - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit == null) {
            infoWindowMarker = null;
        } else if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
            double[] c = cameraState();
            float zoom = (float) (Math.log(c[2] / (256 * context.getResources().getDisplayMetrics().density)) / Math.log(2));
            // The real map animates this move; the plain map jumps to the pin at once and keeps
            // the current zoom.
            camera = CameraUpdateFactory.newLatLngZoom(hit.getPosition(), zoom);
            // The info window opens even for a marker without a title, showing the text "null",
            // whereas the real map shows no info window when title and snippet are both null.
            infoWindowMarker = hit;
        }
        view.invalidate();
    }

    private Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp(13));
        paint.setColor(Color.BLACK);
        return paint;
    }

    private final class MapView extends View {
        MapView(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(0xE8, 0xEA, 0xED));
            Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint text = textPaint();
            for (Marker marker : markers) {
                float[] p = toScreen(marker.getPosition());
                pin.setColor(Color.HSVToColor(new float[] {marker.getHue(), 0.85f, 0.9f}));
                canvas.drawCircle(p[0], p[1] - dp(12), dp(8), pin);
                canvas.drawLine(p[0], p[1] - dp(4), p[0], p[1], pin);
                if (marker.getTitle() != null) canvas.drawText(marker.getTitle(), p[0] + dp(10), p[1] - dp(8), text);
            }
            if (infoWindowMarker != null) {
                RectF box = infoWindowRect(infoWindowMarker, text);
                Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
                white.setColor(Color.WHITE);
                canvas.drawRect(box, white);
                canvas.drawText(String.valueOf(infoWindowMarker.getTitle()), box.left + dp(8), box.bottom - dp(12), text);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) tap(event.getX(), event.getY());
            return true;
        }
    }
}
