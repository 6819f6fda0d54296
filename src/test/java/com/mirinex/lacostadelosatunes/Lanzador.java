package com.mirinex.lacostadelosatunes;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// Arranque de la app (README): hace de anfitrion Android con Robolectric, lanza A_Entrada,
// espera a los sitios del Parse Server local, dice lo que se ve y termina.
// Fuera de los tests por defecto: mvn test-compile surefire:test -Dtest=Lanzador
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void arranca() throws Exception {
        A_Entrada entrada = Robolectric.buildActivity(A_Entrada.class).setup().get();
        // Waits for more than one toast: the loading one and the result. It is not asserted, so
        // after a minute it prints whatever was shown.
        Espera.hasta(() -> ShadowToast.shownToastCount() > 1);
        for (Toast toast : shadowOf(entrada.getApplication()).getShownToasts()) {
            // The toast text is read from the shadow by reflection.
            System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        System.out.println("Entrar: " + (entrada.BtnEntrar.getVisibility() == View.VISIBLE ? "visible" : "oculto")
                + (entrada.BtnEntrar.isEnabled() ? " y activo" : " e inactivo"));
    }
}
