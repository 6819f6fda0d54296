/* Sustituto (stand-in) del renderizador de Google Maps: no dibuja nada, guarda lo que se le pide. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Records map calls without drawing: polygons and marker options fill lists that clear() empties.
 */
public class GoogleMap {
    public static final int MAP_TYPE_TERRAIN = 3;

    public int mapType;
    public boolean myLocationEnabled;
    public final UiSettings uiSettings = new UiSettings();
    public final List<Polygon> polygons = new ArrayList<Polygon>();
    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    public CameraPosition camera;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        polygons.clear();
        markers.clear();
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon poligono = new Polygon(options.points);
        polygons.add(poligono);
        return poligono;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, unlike the real map, which animates.
        camera = update.position;
    }
}
