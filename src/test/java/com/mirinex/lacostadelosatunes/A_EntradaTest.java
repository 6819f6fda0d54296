package com.mirinex.lacostadelosatunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Carga de los sitios y entrada en B_Main, contra el Parse Server local (servidor/arrancar.sh)
@RunWith(RobolectricTestRunner.class)
public class A_EntradaTest {

    @Test
    public void leeLosSitiosYMuestraEntrar() throws Exception {
        A_Entrada entrada = Robolectric.buildActivity(A_Entrada.class).setup().get();
        // Both are checked straight after setup, before any server answer has been processed.
        assertEquals("Bienvenido a la Costa de la Luz", entrada.getSupportActionBar().getSubtitle());
        assertTrue(ShadowToast.showedToast("Espere, cargando los sitios…"));

        // The button only becomes visible once the sites have arrived, so waiting on it also waits
        // for the loading to finish.
        assertTrue(Espera.hasta(() -> entrada.BtnEntrar.getVisibility() == View.VISIBLE));
        assertTrue(entrada.BtnEntrar.isEnabled());
        // The latest toast replaces the earlier loading one.
        assertEquals("Sitios cargados", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entrarAbreB_MainConLosSitios() throws Exception {
        A_Entrada entrada = Robolectric.buildActivity(A_Entrada.class).setup().get();
        Espera.hasta(() -> entrada.BtnEntrar.getVisibility() == View.VISIBLE);
        entrada.BtnEntrar.performClick();

        Intent A_to_B = shadowOf(entrada).getNextStartedActivity();
        assertEquals(B_Main.class.getName(), A_to_B.getComponent().getClassName());
        ArrayList<Sitio> sitios = A_to_B.getExtras().getParcelableArrayList("Sitios");
        // Eight is the number of sites the local server holds.
        assertEquals(8, sitios.size());
        // Setting up B_Main with that very Intent checks that it can read the "Sitios" extra it
        // receives.
        Robolectric.buildActivity(B_Main.class, A_to_B).setup();
    }
}
