/* Sustituto (stand-in) del renderizador de Google Maps: no dibuja nada, guarda lo que se le pide. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    public void onMapReady(GoogleMap map);
}
