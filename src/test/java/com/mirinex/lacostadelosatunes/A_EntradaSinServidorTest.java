package com.mirinex.lacostadelosatunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.parse.Parse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// A_Entrada sin servidor; va en su propia JVM (pom.xml): Parse solo se inicializa una vez por proceso
@RunWith(RobolectricTestRunner.class)
public class A_EntradaSinServidorTest {

    /**
     * Nothing listens on port 9, so the load of the sites must fail.
     */
    @Test
    public void sinServidorAvisaYNoMuestraEntrar() throws Exception {
        // Nada escucha en ese puerto; la inicializacion de A_Entrada solo avisa y se queda esta
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
                .applicationId("YOUR_PARSE_APPLICATION_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server("http://localhost:9/parse/")
                .build());
        // This relies on Parse.initialize above running before A_Entrada's own, so A_Entrada uses
        // the dead server.
        A_Entrada entrada = Robolectric.buildActivity(A_Entrada.class).setup().get();

        // Waits up to a minute for the failure toast. The button must then stay hidden and
        // disabled.
        assertTrue(Espera.hasta(() -> ShadowToast.showedToast("No se han podido cargar los sitios")));
        assertEquals(View.INVISIBLE, entrada.BtnEntrar.getVisibility());
        assertFalse(entrada.BtnEntrar.isEnabled());
    }
}
