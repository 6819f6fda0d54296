/*
 * Start screen that keeps its enter button hidden and disabled, sets up Parse, and reads the
 * "appSitios" table in the background. Each row becomes a Sitio in ListaDeSitios, and
 * muestraMensaje then shows a toast and, on success, reveals the button. Clicking the button
 * passes the list as a parcelable extra to B_Main, but only if it holds at least one Sitio.
 * ListaDeSitios, BtnEntrar and res are shared between onCreate, the query callback and
 * muestraMensaje. onCreate must set them before LeeTabla runs.
 */
package com.mirinex.lacostadelosatunes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class A_Entrada extends ActionBarActivity {

    //... Array de Sitios
    private ArrayList<Sitio> ListaDeSitios = new ArrayList<Sitio>();
    Button BtnEntrar;
    Resources res;
    CharSequence TextoToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_entrada);
        //startando el boton de entrada
        Log.d("A :", "Boton");
        BtnEntrar = (Button) findViewById(R.id.BtnEntrar);
        // The button stays unusable until muestraMensaje(true) runs, so the user cannot leave
        // before the query answers.
        BtnEntrar.setEnabled(false);
        BtnEntrar.setVisibility(View.INVISIBLE);

        res = getResources();

        //creando la actionbar
        Log.d("A :", "Action Bar ");
        ActionBar ab = getSupportActionBar();//tomo
        ab.setSubtitle(res.getString(R.string.bienvenida));//coloco subtitulo
        ab.setDisplayShowHomeEnabled(true);
        ab.setIcon(R.drawable.ic_launcher);//coloco el logo que tengo almacenado

        //Parse init
        Log.d("A :", "Parse ");
        // Must come before LeeTabla, because the query below goes through this Parse setup.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

        //leer datos de parse + (en caso de error mostrar msg+) boton
        if (ListaDeSitios.size() == 0) {
            TextoToast = String.format(res.getString(R.string.Espere));
            Toast toast1 = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);
            toast1.show();
            LeeTabla("appSitios");
        }

        BtnEntrar.setOnClickListener(new View.OnClickListener() {
               @Override
                public void onClick(View arg0) {
                    Intent A_to_B = new Intent(A_Entrada.this, B_Main.class);
                    //hay un objeto de Datos (parse) cargado
                    if (ListaDeSitios != null) {
                        Log.i("startActivity", "A -> B");
                        Bundle b = new Bundle();
                        // The bundle is built before the size check, but it is only used when
                        // startActivity is reached.
                        b.putParcelableArrayList("Sitios", ListaDeSitios);
                        A_to_B.putExtras(b);
                        // A successful query with zero rows still shows the button, yet a click
                        // then only logs and stays on this screen.
                        if (ListaDeSitios.size() >= 1) {
                            startActivity(A_to_B);
                        } else {
                            Log.d("A_to_B :", "No se han cargado los datos ");
                        }
                    } else {
                        Log.d("A_to_B :", "Error : ArrayList nulo ");
                    }
                }
            }

        );
    }

                public void LeeTabla(String nombreTabla) {
                    ParseQuery<ParseObject> query = ParseQuery.getQuery(nombreTabla);

                    // At most 1000 rows come back; any further rows in the table are never read.
                    query.setLimit(1000);

                    //consulta en segundo plano
                    query.findInBackground(new FindCallback<ParseObject>() {

                        // Runs once the background query finishes, with either the rows or a
                        // non-null exception.
                        public void done(List<ParseObject> datosLeidos, ParseException e) {
                            if (e == null) {
                                Log.d("Leyendo " + nombreTabla, "Conexi\u00f3n con Parse OK: leidos " + datosLeidos.size() + " registros ");
                                for (int i = 0; i < datosLeidos.size(); i++) {
                                    ParseObject P = datosLeidos.get(i);
                                    Sitio S = new Sitio(P.getInt("idSitio"),
                                            P.getString("AC"),
                                            P.getInt("nT"),
                                            P.getInt("Gr"),
                                            P.getInt("Ord"),
                                            P.getInt("nZ"),
                                            P.getDouble("La"),
                                            P.getDouble("Lo"),
                                            P.getString("dS"),
                                            P.getString("nS")
                                    );
                                    // The list starts empty, so index i equals the current size
                                    // and rows keep the query's order.
                                    ListaDeSitios.add(i, S);
                                }
                               // Called after the loop, so the button appears only once every row
                               // is in the list.
                               muestraMensaje(true);

                            } else {
                                // On failure the button stays hidden and disabled, and nothing
                                // starts the query again.
                                muestraMensaje(false);
                                Log.d("Leyendo " + nombreTabla, "Error: " + e.getMessage());
                            }
                        }
                    });
                }

                /**
                 * Uses res and BtnEntrar set in onCreate, so it must not run before onCreate has
                 * set them.
                 */
                public void muestraMensaje(boolean resultado){

                    if(resultado){
                        TextoToast = String.format(res.getString(R.string.SiDatos));
                        Toast toast1 = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);
                        toast1.show();
                        //boton de entrada se activa
                        BtnEntrar.setEnabled(true);
                        BtnEntrar.setVisibility(View.VISIBLE);
                    }else{
                        TextoToast = String.format(res.getString(R.string.NoDatos));
                        Toast toast1 = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);
                        toast1.show();
                    }
                }
}
