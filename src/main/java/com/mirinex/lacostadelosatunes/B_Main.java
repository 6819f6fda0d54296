/*
 * Shows the sites received from A_Entrada as a list that starts empty and is filled by
 * onBotonBuscarPulsado, narrowed by the text in the action bar's SearchView. Touching a row marks
 * it and starts a background Parse query on appMasInfo for that site. The query's callback stores
 * its result in sitioActual, masInfoActual and imagenActual and then builds the details fragment.
 * The fragment's actions (ampliarFoto, verMapa, mostrarDescriLong) read those three fields. They
 * therefore assume a site has been selected, and mostrarDescriLong only finds extra info once that
 * site's query has finished.
 */
package com.mirinex.lacostadelosatunes;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class B_Main extends ActionBarActivity implements BuscadoresListener, DetallesListener, SitiosListener {

    // Todos los Sitios leidos en A_Entrada
    private ArrayList<Sitio> ListaDeSitios;

    // Lista de Sitios que se muestra
    ListView listaSitios;
    miAdaptadorLista adaptador;

    // El Sitio seleccionado y su informacion adicional (appMasInfo)
    private Sitio sitioActual;
    private MasInfo masInfoActual;
    private ParseFile imagenActual;

    Resources res;
    CharSequence TextoToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_main);
        res = getResources();

        // The list arrives as a Parcelable array under the key "Sitios". Every later search
        // filters this full list, never the list currently shown.
        ListaDeSitios = getIntent().getExtras().getParcelableArrayList("Sitios");
        Log.d("B_Main", "Sitios recibidos: " + ListaDeSitios.size());

        listaSitios = (ListView) findViewById(R.id.listaSitios);
        // Nothing is listed until the search criteria first arrive; limpiaPantalla returns to this
        // same empty state.
        muestraLista(new ArrayList<Sitio>());

        // Al pulsar una fila se marca y se avisa al listener
        listaSitios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The mark is kept in the adapter, and notifyDataSetChanged repaints the visible
                // rows so the touched one shows it.
                adaptador.setSelectedIndex(position, true);
                adaptador.notifyDataSetChanged();
                // The item is read from the adapter, so after a text filter the position refers to
                // the filtered rows.
                onSitioSeleccionado((Sitio) adaptador.getItem(position));
            }
        });
    }

    public void muestraLista(ArrayList<Sitio> lista) {
        adaptador = new miAdaptadorLista(this, lista);
        listaSitios.setAdapter(adaptador);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.b_main, menu);

        // Busqueda por texto sobre la lista que se muestra
        SearchView buscador = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.buscar));
        buscador.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String texto) {
                // Returning false leaves the submit to the SearchView's own handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String texto) {
                Log.d("B_Main", "Buscar: " + texto);
                // The filter applies to the current adapter only. muestraLista replaces the
                // adapter, so a new search drops any filter typed before it.
                adaptador.getFilter().filter(texto);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.acerca) {
            Log.i("startActivity", "B -> D_About");
            startActivity(new Intent(this, D_About.class));
            overridePendingTransition(R.anim.botton_in, R.anim.top_out);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * A negative gr or zo means no filter on group or zone, while the type must always match. For
     * example, ti=1, gr=-1, zo=-1 returns every site of type 1. Adding zo=3 keeps only those in
     * zone 3.
     */
    @Override
    public void onBotonBuscarPulsado(int ti, int gr, int zo) {
        ArrayList<Sitio> encontrados = new ArrayList<Sitio>();
        for (Sitio S : ListaDeSitios) {
            if (S.getNT() == ti && (gr < 0 || S.getGR() == gr) && (zo < 0 || S.getNZ() == zo)) {
                encontrados.add(S);
            }
        }
        // en el orden de la tabla (Ord)
        Collections.sort(encontrados, new Comparator<Sitio>() {
            @Override
            public int compare(Sitio a, Sitio b) {
                // Ascending ORD: a site with ORD 2 comes before one with ORD 5.
                return a.getORD() - b.getORD();
            }
        });
        Log.d("B_Main", "Encontrados: " + encontrados.size());
        muestraLista(encontrados);
    }

    @Override
    public void limpiaPantalla() {
        Log.d("B_Main", "limpiaPantalla");
        muestraLista(new ArrayList<Sitio>());
        // Hiding the container also hides any details left from a previous selection.
        findViewById(R.id.contenedorDetalles).setVisibility(View.GONE);
    }

    @Override
    public void onSitioSeleccionado(Sitio S) {
        // Set before the query starts, so a later touch replaces it while this query is still
        // pending.
        sitioActual = S;
        ParseQuery<ParseObject> query = ParseQuery.getQuery("appMasInfo");
        query.whereEqualTo("idMasInfo", S.getIdSitio());

        //consulta en segundo plano
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> datosLeidos, ParseException e) {
                // la respuesta de un sitio que ya no es el seleccionado no pisa la del actual
                if (S != sitioActual) {
                    return;
                }
                // Cleared first so an error or an empty result never leaves the previous site's
                // info or photo attached to this one.
                masInfoActual = null;
                imagenActual = null;
                // Only the first matching row is used if there are several.
                if (e == null && datosLeidos.size() > 0) {
                    ParseObject P = datosLeidos.get(0);
                    masInfoActual = new MasInfo(P.getInt("idMasInfo"),
                            P.getString("Dir"),
                            P.getString("dL"),
                            P.getString("Tf"),
                            P.getString("Web"));
                    imagenActual = P.getParseFile("Foto");
                } else if (e != null) {
                    Log.d("Leyendo appMasInfo", "Error: " + e.getMessage());
                } else {
                    Log.d("Leyendo appMasInfo", "Sin informacion adicional");
                }
                // Reached on success, on error and on no result alike, so the details always
                // appear. Without extra info, mostrarDescriLong shows a toast instead.
                muestraDetalles();
            }
        });
    }

    public void muestraDetalles() {
        // A new fragment each time, given the current photo and site before the transaction is
        // committed. replace drops the previous site's fragment.
        old_Detalles detalles = new old_Detalles();
        detalles.setImagenActual(imagenActual);
        detalles.setSitioActual(sitioActual);
        getFragmentManager().beginTransaction().replace(R.id.contenedorDetalles, detalles).commit();
        findViewById(R.id.contenedorDetalles).setVisibility(View.VISIBLE);
    }

    @Override
    public void ampliarFoto(View vista) {
        // La misma imagen, ampliada en un dialogo
        ImageView foto = new ImageView(this);
        // The dialog reuses the drawable already shown, so nothing is loaded again.
        foto.setImageDrawable(((ImageView) vista).getDrawable());
        Dialog dialogo = new Dialog(this);
        dialogo.setContentView(foto);
        dialogo.show();
    }

    @Override
    public void verMapa() {
        // For latitude 36.138 and longitude -5.84, this gives the URI
        // "geo:36.138,-5.84?q=36.138,-5.84(Playa de Zahara)". The name in parentheses labels the
        // point in the map app.
        String geo = sitioActual.getLa() + "," + sitioActual.getLo();
        Log.i("startActivity", "B -> Mapa: " + geo);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + geo + "?q=" + geo + "(" + sitioActual.getNS() + ")")));
    }

    @Override
    public void mostrarDescriLong() {
        // masInfoActual is null until a query has returned a row for the selected site.
        if (masInfoActual != null) {
            Log.i("startActivity", "B -> C_MasInfo");
            // Declared final because the download callback below adds the image to this same
            // Intent.
            final Intent B_to_C = new Intent(this, c_MasInfo.class);
            Bundle b = new Bundle();
            b.putParcelable("MasInfo", masInfoActual);
            b.putParcelable("Sitio", sitioActual);
            B_to_C.putExtras(b);
            // The photo is downloaded only when the button is pressed. The activity starts from
            // the callback, so it opens after the download ends.
            if (imagenActual != null) {
                // la foto se lee en segundo plano; con ella se abre c_MasInfo
                imagenActual.getDataInBackground(new GetDataCallback() {
                    public void done(byte[] datos, ParseException e) {
                        if (e == null) {
                            B_to_C.putExtra("imagen", datos);
                        } else {
                            Log.d("B_Main -> C_MasInfo", "Error leyendo la foto: " + e.getMessage());
                        }
                        startActivity(B_to_C);
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    }
                });
            } else {
                startActivity(B_to_C);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        } else {
            TextoToast = String.format(res.getString(R.string.noinfoadicional));
            Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
