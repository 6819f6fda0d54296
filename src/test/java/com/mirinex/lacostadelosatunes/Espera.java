package com.mirinex.lacostadelosatunes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

// Ayudas de los tests: esperar a las respuestas del servidor y entrar en B_Main como un usuario
class Espera {

    // Procesa el hilo principal hasta que se cumpla la condicion (un minuto como mucho)
    static boolean hasta(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 1200 && !condicion.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condicion.getAsBoolean();
    }

    // A_Entrada lee los sitios; se pulsa Entrar y se abre B_Main con el Intent que lanza
    static B_Main entraEnMain() throws InterruptedException {
        A_Entrada entrada = Robolectric.buildActivity(A_Entrada.class).setup().get();
        hasta(() -> entrada.BtnEntrar.getVisibility() == View.VISIBLE);
        entrada.BtnEntrar.performClick();
        ShadowActivity sombra = shadowOf(entrada);
        return Robolectric.buildActivity(B_Main.class, sombra.getNextStartedActivity()).setup().get();
    }
}
