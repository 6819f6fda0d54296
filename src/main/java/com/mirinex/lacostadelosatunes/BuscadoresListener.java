package com.mirinex.lacostadelosatunes;

/**
 * Buscadores sends search values as plain ints, where -1 means no group or no zone.
 */
public interface BuscadoresListener  {
    // no uso Parcelable, pasamos directamente Valores

    // Manejador del boton buscar, se dispara automaticamente al actualizar los spinner
    public void onBotonBuscarPulsado(int ti, int gr,int zo);

    // Si digo a 0 en los buscadores, tenemos que limpiar la pantalla
    public void limpiaPantalla();
}
