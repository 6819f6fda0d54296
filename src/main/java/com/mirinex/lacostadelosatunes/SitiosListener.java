package com.mirinex.lacostadelosatunes;

/**
 * The Sitio passed here is the entry the user tapped in the list.
 */
public  interface SitiosListener {
    /** El listener es el encargado de recibir los cliques del usuario en la lista
     * y transmitirselo a la actividad y así a Detalles
     */

    public void onSitioSeleccionado(Sitio S);
}
