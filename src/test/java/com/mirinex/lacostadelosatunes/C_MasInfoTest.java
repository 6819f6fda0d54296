/*
 * Reaches c_MasInfo as a user would: from B_Main, touching the first row of a type and pressing
 * DescriLongBtn. It then checks what is shown from the extra info and that the call and web
 * buttons work. The web check covers WebActivity's link handling, its back navigation and its home
 * button. A site without phone or web must say so and disable both buttons.
 */
package com.mirinex.lacostadelosatunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Mas informacion del sitio, llamada y web, desde B_Main con el Parse Server local
@RunWith(RobolectricTestRunner.class)
public class C_MasInfoTest {

    // Elige el tipo, toca la primera fila y pulsa DescriLongBtn: abre c_MasInfo con lo que B_Main le pasa
    private c_MasInfo abreMasInfo(int tipo) throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, tipo);
        Espera.tocaFila(main, 0);
        main.findViewById(R.id.DescriLongBtn).performClick();
        // B_Main only starts c_MasInfo after the photo download ends, so this waits for the Intent
        // to appear.
        assertTrue(Espera.hasta(() -> shadowOf(main).peekNextStartedActivity() != null));

        Intent B_to_C = shadowOf(main).getNextStartedActivity();
        assertEquals(c_MasInfo.class.getName(), B_to_C.getComponent().getClassName());
        // The image extra is added only when the download succeeds, so a null here means the photo
        // failed.
        assertNotNull(B_to_C.getByteArrayExtra("imagen"));
        return Robolectric.buildActivity(c_MasInfo.class, B_to_C).setup().get();
    }

    @Test
    public void muestraLaInformacionLlamaYAbreLaWeb() throws Exception {
        // The first site of type 3 has a photo, a phone and a web.
        c_MasInfo info = abreMasInfo(3);
        assertEquals("Hotel Barbate", info.getSupportActionBar().getTitle());
        assertTrue(((ImageView) info.findViewById(R.id.Foto)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Habitaciones con vistas al Atlántico y al puerto de Barbate.", ((TextView) info.findViewById(R.id.DescriLong)).getText());
        assertEquals("Tfn: 956000002", ((TextView) info.findViewById(R.id.TextTfn)).getText());
        assertEquals("Web: hotelbarbate.es", ((TextView) info.findViewById(R.id.TextWeb)).getText());

        info.findViewById(R.id.telefonoBtn).performClick();
        Intent llamada = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        // The stored number goes into a tel: URI for ACTION_CALL.
        assertEquals("tel:956000002", llamada.getData().toString());

        info.findViewById(R.id.webBtn).performClick();
        Intent C_to_Web = shadowOf(info).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), C_to_Web.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, C_to_Web).setup().get();
        WebView pagina = (WebView) web.findViewById(R.id.miWebview);
        assertEquals("http://www.hotelbarbate.es", shadowOf(pagina).getLastLoadedUrl());

        // MyWebViewClient: un enlace de otro sitio, o sin host, se abre fuera; uno del mismo sitio, en la pagina
        WebViewClient cliente = shadowOf(pagina).getWebViewClient();
        assertTrue(cliente.shouldOverrideUrlLoading(pagina, "http://www.otra.es/"));
        assertEquals("http://www.otra.es/", shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(cliente.shouldOverrideUrlLoading(pagina, "tel:956000002"));
        assertEquals("tel:956000002", shadowOf(web).getNextStartedActivity().getDataString());
        // A link on the same site returns false, so the WebView loads it itself and no activity is
        // started.
        assertFalse(cliente.shouldOverrideUrlLoading(pagina, "http://www.hotelbarbate.es/habitaciones"));
        assertNull(shadowOf(web).getNextStartedActivity());

        // Atras vuelve primero dentro de la pagina; inicio cierra la actividad
        shadowOf(pagina).pushEntryToHistory("http://www.hotelbarbate.es");
        shadowOf(pagina).pushEntryToHistory("http://www.hotelbarbate.es/habitaciones");
        web.onBackPressed();
        // With two pages in the history, Back goes back once and the activity stays open.
        assertEquals(1, shadowOf(pagina).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }

    @Test
    public void sinTelefonoNiWebLoDiceYDesactivaLosBotones() throws Exception {
        // The first site of type 1 has neither phone nor web.
        c_MasInfo info = abreMasInfo(1);
        assertEquals("Sin teléfono", ((TextView) info.findViewById(R.id.TextTfn)).getText());
        assertEquals("Sin página web", ((TextView) info.findViewById(R.id.TextWeb)).getText());
        // Each missing field is also announced with its own toast.
        assertTrue(ShadowToast.showedToast("Sin teléfono"));
        assertTrue(ShadowToast.showedToast("Sin página web"));
        assertFalse(info.findViewById(R.id.telefonoBtn).isEnabled());
        assertFalse(info.findViewById(R.id.webBtn).isEnabled());
    }
}
