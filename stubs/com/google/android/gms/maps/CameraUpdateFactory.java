/* Sustituto (stand-in) del renderizador de Google Maps: no dibuja nada, guarda lo que se le pide. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
