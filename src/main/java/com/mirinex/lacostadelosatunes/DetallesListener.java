/*
 * Callbacks a host of Detalles implements; its two buttons call the first two methods.
 */
package com.mirinex.lacostadelosatunes;

import android.view.View;

public interface DetallesListener {
    public void mostrarDescriLong();
    public void verMapa();
    public void ampliarFoto(View vista);
}
