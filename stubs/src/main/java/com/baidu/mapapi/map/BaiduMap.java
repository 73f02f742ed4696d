/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Map model: overlays, status, info window and location data are kept; nothing is drawn. */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(12f, startCentre());
    private float maxZoom = 21f;
    private float minZoom = 3f;
    private InfoWindow infoWindow;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    /**
     * The click listeners are only stored; nothing here ever calls them, so no marker or map click
     * reaches the app.
     */
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    /** The map starts centred on the "stub.location" point ("latitude,longitude") when set, else on a point in the seeded city. */
    private static LatLng startCentre() {
        String value = System.getProperty("stub.location");
        try {
            String[] parts = value.split(",");
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return new LatLng(34.7960, 114.3520);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus old = mapStatus;
        // The new status is in place at once, and start, change and finish all fire within this
        // call, where the real map animates and reports them as it moves.
        float zoom = update.zoom != null ? Math.max(minZoom, Math.min(maxZoom, update.zoom)) : old.zoom;
        LatLng target = update.target != null ? update.target : old.target;
        mapStatus = new MapStatus(zoom, target);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(old);
            statusChangeListener.onMapStatusChange(mapStatus);
            statusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        this.maxZoom = max;
        this.minZoom = min;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }
}
