/* Sustituto (stand-in) del renderizador de Google Maps: no dibuja nada, guarda lo que se le pide. */
package com.google.android.gms.maps.model;

import java.util.List;

public class Polygon {
    public final List<LatLng> points;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;

    /**
     * Keeps the given list itself, uncopied.
     */
    public Polygon(List<LatLng> points) {
        this.points = points;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }
}
