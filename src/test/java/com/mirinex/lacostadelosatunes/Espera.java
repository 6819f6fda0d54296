package com.mirinex.lacostadelosatunes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

// Ayudas de los tests: esperar a las respuestas del servidor y entrar en B_Main como un usuario
class Espera {

    // Procesa el hilo principal hasta que se cumpla la condicion (un minuto como mucho)
    static boolean hasta(BooleanSupplier condicion) throws InterruptedException {
        // 1200 rounds of 50 ms give about 60 s. On timeout it returns false rather than throwing,
        // so the caller decides whether to assert.
        for (int i = 0; i < 1200 && !condicion.getAsBoolean(); i++) {
            // Runs callbacks that Parse's background threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condicion.getAsBoolean();
    }

    // A_Entrada lee los sitios; se pulsa Entrar y se abre B_Main con el Intent que lanza
    static B_Main entraEnMain() throws InterruptedException {
        A_Entrada entrada = Robolectric.buildActivity(A_Entrada.class).setup().get();
        assertTrue(hasta(() -> entrada.BtnEntrar.getVisibility() == View.VISIBLE));
        entrada.BtnEntrar.performClick();
        ShadowActivity sombra = shadowOf(entrada);
        // Uses the Intent A_Entrada actually started, with its "Sitios" extra.
        return Robolectric.buildActivity(B_Main.class, sombra.getNextStartedActivity()).setup().get();
    }

    // Elige una posicion de un spinner de Buscadores, como el usuario
    static void elige(B_Main main, int spinner, int posicion) {
        ((Spinner) main.findViewById(spinner)).setSelection(posicion);
        // Lets the spinner's selection listener run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Nombres de la lista que se muestra
    static List<String> nombres(B_Main main) {
        ListView lista = (ListView) main.findViewById(R.id.listaSitios);
        List<String> nombres = new ArrayList<String>();
        // Counts the adapter as it stands, so a text filter is taken into account.
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            nombres.add(((Sitio) lista.getAdapter().getItem(i)).getNS());
        }
        return nombres;
    }

    // Toca una fila de la lista y espera a que los detalles tengan el sitio en el mapa
    static GoogleMap tocaFila(B_Main main, int fila) throws InterruptedException {
        ListView lista = (ListView) main.findViewById(R.id.listaSitios);
        String nombre = ((Sitio) lista.getAdapter().getItem(fila)).getNS();
        shadowOf(lista).performItemClick(fila);
        GoogleMap[] mapa = new GoogleMap[1];
        // Not asserted here; if the map fragment never appears, the next line throws.
        hasta(() -> main.getFragmentManager().findFragmentById(R.id.mapChico) != null);
        ((MapFragment) main.getFragmentManager().findFragmentById(R.id.mapChico)).getMapAsync(m -> mapa[0] = m);
        // Waits until the marker title is the tapped row's name, so a map still showing an earlier
        // site does not count.
        assertTrue(hasta(() -> mapa[0] != null && !mapa[0].markers.isEmpty() && mapa[0].markers.get(0).title.equals(nombre)));
        return mapa[0];
    }
}
