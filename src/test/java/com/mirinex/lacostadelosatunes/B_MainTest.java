/*
 * Drives B_Main the way a user would, through Espera, against the local Parse Server's data. It
 * covers filtering by the Buscadores spinners and by text, row marking and the details with their
 * small map, and a late answer being dropped. It also covers the photo dialog, the geo intent, the
 * toast for a site without extra info, the About menu and the search intent. Each test enters
 * B_Main afresh from A_Entrada.
 */
package com.mirinex.lacostadelosatunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Buscadores, lista, detalles, mapa, menu y busqueda de B_Main, entrando en B_Main desde A_Entrada con el Parse Server local
@RunWith(RobolectricTestRunner.class)
public class B_MainTest {

    @Test
    public void losBuscadoresFiltranPorTipoGrupoYZona() throws Exception {
        B_Main main = Espera.entraEnMain();
        // Before any spinner is chosen, the list is empty.
        assertTrue(Espera.nombres(main).isEmpty());

        // grupo y zona en su prompt (-1): todo el tipo, en el orden Ord
        Espera.elige(main, R.id.Spin1, 1);
        // Type position 1 holds three beaches, listed by ORD rather than by name.
        assertEquals(Arrays.asList("Playa de Atlanterra", "Playa de Zahara", "Playa de Bolonia"), Espera.nombres(main));
        // Group position 2 narrows the same type down to Bolonia alone.
        Espera.elige(main, R.id.Spin2, 2);
        assertEquals(Arrays.asList("Playa de Bolonia"), Espera.nombres(main));
        // Group goes back to position 1 so the zone filter is tested against two beaches.
        Espera.elige(main, R.id.Spin2, 1);
        Espera.elige(main, R.id.Spin3, 3);
        assertEquals(Arrays.asList("Playa de Atlanterra", "Playa de Zahara"), Espera.nombres(main));
        Espera.elige(main, R.id.Spin3, 2);
        // A combination with no site gives an empty list, not an error.
        assertTrue(Espera.nombres(main).isEmpty());
    }

    @Test
    public void elTipoEnSuPromptLimpiaLaPantalla() throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, 1);
        Espera.tocaFila(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.contenedorDetalles).getVisibility());

        // Position 0 is the prompt, and choosing it clears both the list and the details.
        Espera.elige(main, R.id.Spin1, 0);
        assertTrue(Espera.nombres(main).isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.contenedorDetalles).getVisibility());
    }

    @Test
    public void laFilaTocadaSePintaYMuestraSusDetalles() throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, 1);
        GoogleMap mapa = Espera.tocaFila(main, 1);
        // Lets the repaint from notifyDataSetChanged run before the row backgrounds are read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView lista = (ListView) main.findViewById(R.id.listaSitios);
        int rosita = main.getResources().getColor(R.color.rosita);
        int rock = main.getResources().getColor(R.color.rock);
        // The untouched row keeps the rock colour, and only the touched row gets rosita.
        assertEquals(rock, ((ColorDrawable) lista.getChildAt(0).getBackground()).getColor());
        assertEquals(rosita, ((ColorDrawable) lista.getChildAt(1).getBackground()).getColor());
        assertEquals("Playa de Zahara", ((TextView) lista.getChildAt(1).findViewById(R.id.LblTitulo)).getText());

        // Detalles: la foto del servidor y, en el mapa pequeño, la costa y el sitio
        assertTrue(Espera.hasta(() -> ((ImageView) main.findViewById(R.id.Foto)).getDrawable() != null));
        assertTrue(main.getFragmentManager().findFragmentById(R.id.contenedorDetalles) instanceof old_Detalles);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, mapa.mapType);
        assertEquals(1, mapa.polygons.size());
        // One polygon of 18 points for the coast, plus a single marker for the site.
        assertEquals(18, mapa.polygons.get(0).points.size());
        assertEquals(1, mapa.markers.size());
        MarkerOptions marca = mapa.markers.get(0);
        assertEquals(36.1380, marca.position.latitude, 1e-9);
        assertEquals(-5.8400, marca.position.longitude, 1e-9);
        assertEquals("Playa de Zahara", marca.title);
        assertEquals("Playa de arena fina junto al pueblo", marca.snippet);
        assertEquals(BitmapDescriptorFactory.HUE_RED, marca.icon.hue, 0);
        // The camera is centred on the marker's own position object, at zoom 8.
        assertSame(marca.position, mapa.camera.target);
        assertEquals(8f, mapa.camera.zoom, 0);

        // Otro sitio: el mapa pasa a él
        GoogleMap otro = Espera.tocaFila(main, 0);
        assertEquals("Playa de Atlanterra", otro.markers.get(0).title);
        // The new site's map shows only its own marker.
        assertEquals(1, otro.markers.size());
    }

    @Test
    public void unaRespuestaTardiaNoMezclaDosSitios() throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, 1);
        ListView lista = (ListView) main.findViewById(R.id.listaSitios);

        // Se elige Atlanterra y, con su respuesta ya en la cola del hilo principal, se toca Zahara
        main.onSitioSeleccionado((Sitio) lista.getAdapter().getItem(0));
        // Sleeps while the main looper is idle, up to 1200 × 50 ms = 60 s. The loop ends once
        // Atlanterra's answer has been posted but not yet run.
        for (int i = 0; i < 1200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        // Touching Zahara changes sitioActual before Atlanterra's callback gets its turn.
        shadowOf(lista).performItemClick(1);
        // corre solo la respuesta de Atlanterra, que llega tarde
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Runs any fragment transaction still queued, so a wrongly committed Atlanterra fragment
        // would show up here.
        main.getFragmentManager().executePendingTransactions();

        // Los detalles que se muestran son de Zahara, con su informacion
        assertTrue(Espera.hasta(() -> main.findViewById(R.id.DescriLongBtn) != null));
        main.findViewById(R.id.DescriLongBtn).performClick();
        assertTrue(Espera.hasta(() -> shadowOf(main).peekNextStartedActivity() != null));
        c_MasInfo info = Robolectric.buildActivity(c_MasInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Playa de Zahara", info.getSupportActionBar().getTitle());
        // The description comes from Zahara's extra info, proving Atlanterra's answer was not
        // stored.
        assertEquals("Más de ocho kilómetros de arena dorada entre Barbate y Atlanterra.", ((TextView) info.findViewById(R.id.DescriLong)).getText());
    }

    @Test
    public void elTextoBuscaEnElNombreYEnLaDescripcion() throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, 1);
        EditText texto = (EditText) main.findViewById(R.id.search_src_text);

        // Upper case still finds the name.
        texto.setText("BOLONIA");
        assertTrue(Espera.hasta(() -> Espera.nombres(main).equals(Arrays.asList("Playa de Bolonia"))));
        // "arena fina" is found in Zahara's description, not in its name.
        texto.setText("arena fina");
        assertTrue(Espera.hasta(() -> Espera.nombres(main).equals(Arrays.asList("Playa de Zahara"))));
    }

    @Test
    public void laFotoSeAmplia() throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, 1);
        Espera.tocaFila(main, 1);
        ImageView foto = (ImageView) main.findViewById(R.id.Foto);
        assertTrue(Espera.hasta(() -> foto.getDrawable() != null));
        foto.performClick();

        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // setContentView puts the ImageView as the only child of the dialog's content view.
        ImageView ampliada = (ImageView) ((ViewGroup) dialogo.findViewById(android.R.id.content)).getChildAt(0);
        // The very same drawable object, not a copy.
        assertSame(foto.getDrawable(), ampliada.getDrawable());
    }

    @Test
    public void elBotonDelMapaAbreElSitioEnUnaAppDeMapas() throws Exception {
        B_Main main = Espera.entraEnMain();
        Espera.elige(main, R.id.Spin1, 1);
        Espera.tocaFila(main, 1);
        main.findViewById(R.id.MapBtn).performClick();

        Intent mapa = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapa.getAction());
        // The double 36.1380 is printed as 36.138.
        assertEquals("geo:36.138,-5.84?q=36.138,-5.84(Playa de Zahara)", mapa.getData().toString());
    }

    @Test
    public void unSitioSinMasInfoAvisaEnLugarDeAbrirla() throws Exception {
        B_Main main = Espera.entraEnMain();
        // The first site of type 5 has no appMasInfo row, so masInfoActual stays null.
        Espera.elige(main, R.id.Spin1, 5);
        Espera.tocaFila(main, 0);
        main.findViewById(R.id.DescriLongBtn).performClick();

        assertEquals("No hay información adicional", ShadowToast.getTextOfLatestToast());
        // A toast is shown instead, and no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void elMenuAbreAcercaDeYInicioLaCierra() throws Exception {
        B_Main main = Espera.entraEnMain();
        shadowOf(main).clickMenuItem(R.id.acerca);

        Intent acerca = shadowOf(main).getNextStartedActivity();
        assertEquals(D_About.class.getName(), acerca.getComponent().getClassName());
        D_About about = Robolectric.buildActivity(D_About.class, acerca).setup().get();
        ViewGroup textos = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("La Costa de los Atunes", ((TextView) textos.getChildAt(0)).getText());
        assertFalse(about.isFinishing());
        shadowOf(about).clickMenuItem(android.R.id.home);
        // Home finishes D_About, returning to B_Main.
        assertTrue(about.isFinishing());
    }

    @Test
    public void SearchResultsActivityAtiendeLaBusqueda() {
        Intent buscar = new Intent(Intent.ACTION_SEARCH).setPackage("com.mirinex.lacostadelosatunes");
        // The package manager resolves the ACTION_SEARCH intent within the app's own package.
        ResolveInfo actividad = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(buscar, 0);
        assertEquals(SearchResultsActivity.class.getName(), actividad.activityInfo.name);
        // The activity must set up with a query extra without failing.
        Robolectric.buildActivity(SearchResultsActivity.class, buscar.putExtra(SearchManager.QUERY, "playa")).setup();
    }
}
